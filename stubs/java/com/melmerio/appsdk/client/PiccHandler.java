package com.melmerio.appsdk.client;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal SDK service's contactless card reader handler (the device is not
 * rebuilt). A type A card with a fixed serial number is always in the field: it answers an APDU
 * with the command's data and status 90 00, keeps the 16-byte Mifare blocks that are written to it
 * and hands them back, and keeps value blocks in the Mifare layout (value, inverted value, value,
 * then the address four times, inverted in the odd places).
 */
public class PiccHandler {

	public static final byte[] SERIAL_NO = {0x11, 0x22, 0x33, 0x44};

	private final Map<Integer, byte[]> blocks = new HashMap<>();

	public int PiccOpen_Api() throws RemoteException {
		return 0;
	}

	public int PiccClose_Api() throws RemoteException {
		return 0;
	}

	/** Type 'A' into cardType[0], the serial number into serialNo. */
	public int PiccCheck_Api(int mode, byte[] cardType, byte[] serialNo) throws RemoteException {
		cardType[0] = 'A';
		System.arraycopy(SERIAL_NO, 0, serialNo, 0, SERIAL_NO.length);
		return 0;
	}

	public void PiccIsoCommand_Api(Apdu apdu) throws RemoteException {
		IcHandler.echo(apdu);
	}

	public int PiccRemove_Api() throws RemoteException {
		return 0;
	}

	public int M1Authority_Api(int type, int blkNo, byte[] pwd) throws RemoteException {
		return 0;
	}

	public synchronized int M1ReadBlock_Api(int blkNo, byte[] blkValue) throws RemoteException {
		byte[] block = blocks.get(blkNo);
		System.arraycopy(block == null ? new byte[16] : block, 0, blkValue, 0, 16);
		return 0;
	}

	public synchronized int M1WriteBlock_Api(int blkNo, byte[] blkValue) throws RemoteException {
		byte[] block = new byte[16];
		System.arraycopy(blkValue, 0, block, 0, 16);
		blocks.put(blkNo, block);
		return 0;
	}

	/** Adds value to the value held in blockNo and writes the sum as a value block to bkBlockNo. */
	public int M1IncreaseValue_Api(int blockNo, int value, int bkBlockNo) throws RemoteException {
		return addValue(blockNo, value, bkBlockNo);
	}

	public int M1DecreaseValue_Api(int blockNo, int value, int bkBlockNo) throws RemoteException {
		return addValue(blockNo, -value, bkBlockNo);
	}

	private synchronized int addValue(int blockNo, int value, int bkBlockNo) {
		byte[] block = blocks.get(blockNo);
		int held = 0;
		for (int i = 0; block != null && i < 4; i++) {
			held |= (block[i] & 0xff) << (8 * i);
		}
		int sum = held + value;
		byte[] out = new byte[16];
		for (int i = 0; i < 4; i++) {
			out[i] = out[i + 8] = (byte) (sum >> (8 * i));
			out[i + 4] = (byte) ~out[i];
		}
		for (int i = 12; i < 16; i++) {
			out[i] = (byte) (i % 2 == 0 ? bkBlockNo : ~bkBlockNo);
		}
		blocks.put(bkBlockNo, out);
		return 0;
	}

	public int PiccHalt_Api() throws RemoteException {
		return 0;
	}

	public int PiccRest_Api(int mode, byte[] responseBuffer) throws RemoteException {
		return 0;
	}

	/** Echoes the command into apduRecv. */
	public int SidCardCommand_Api(byte[] apduSend, int sendLen, byte[] apduRecv) throws RemoteException {
		System.arraycopy(apduSend, 0, apduRecv, 0, sendLen);
		return 0;
	}

	/** Echoes the command into cmdResp. */
	public int CommCardCommand_Api(byte[] cmdIn, int cmdLen, byte[] cmdResp) throws RemoteException {
		System.arraycopy(cmdIn, 0, cmdResp, 0, cmdLen);
		return 0;
	}
}

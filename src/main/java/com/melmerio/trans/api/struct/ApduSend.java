/*
 * Packs a command into one byte block and reads it back. The block holds Command (4 bytes), Lc as
 * a 2-byte short, DataIn (300 bytes), Le as a 2-byte short and EnableCancel (1 byte), zero-padded
 * up to a multiple of 4. At the default sizes that is 309 bytes, padded by 3 to 312. toBytes, size
 * and toBean must keep this field order in step.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class ApduSend implements StructInterface {
	/**
	 * These fields are public, so a caller can swap arrays without the setters. Whatever lengths
	 * Command and DataIn hold when toBytes or size runs decide the layout.
	 */
	public byte[] Command = new byte[4];
	public short Lc;
	public byte[] DataIn = new byte[300];
	public short Le;
	public byte EnableCancel;

	public byte[] getCommand() {
		return Command;
	}

	public void setCommand(byte[] command) {
		Command = command;
	}

	public short getLc() {
		return Lc;
	}

	public void setLc(short lc) {
		Lc = lc;
	}

	public byte[] getDataIn() {
		return DataIn;
	}

	public void setDataIn(byte[] dataIn) {
		DataIn = dataIn;
	}

	public short getLe() {
		return Le;
	}

	public void setLe(short le) {
		Le = le;
	}

	public byte getEnableCancel() {
		return EnableCancel;
	}

	public void setEnableCancel(byte enableCancel) {
		EnableCancel = enableCancel;
	}

	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;
		tmp = Command;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		// Lc and Le take 2 bytes each because size() reserves 2 bytes for each, and this relies on
		// shortToBytes returning exactly 2. As signed shorts they reach at most 32767.
		tmp = CommonConvert.shortToBytes(Lc);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		// The whole DataIn array is copied, whatever Lc says, so the bytes after the first Lc are
		// sent as they stand.
		tmp = DataIn;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		tmp = CommonConvert.shortToBytes(Le);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		tmp = new byte[1];
		tmp[0] = EnableCancel;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		// At the default sizes len is 309 here, and 309 % 4 = 1, so 3 zero bytes bring the block
		// to 312.
		if (len%4 != 0) {
			tmp=new byte[4-len%4];
		    System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		    len+=tmp.length;
	    }
	    
		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		len=len+Command.length;
		len=len+2;
		len=len+DataIn.length;
		len=len+2;
		len=len+1;
		
		if (len % 4 != 0) {
			len = len + 4 - len % 4;
		}
		
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;

		// Each slice is sized by the array the field holds now, so buf needs at least 309 bytes at
		// the default sizes. Command and DataIn are swapped for new arrays instead of being filled
		// in place.
		tmp = new byte[Command.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Command=tmp;
		len+=tmp.length;
		
		tmp = new byte[2];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Lc = CommonConvert.bytesToShort(tmp);
		len+=tmp.length;

		tmp = new byte[DataIn.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		DataIn = tmp;
		len+=tmp.length;
		
		tmp = new byte[2];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Le = CommonConvert.bytesToShort(tmp);
		len+=tmp.length;

		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		EnableCancel=tmp[0];
		len+=tmp.length;

	}

}

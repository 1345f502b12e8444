/*
 * Checks how ExComm frames a command for the PIN pad, writes it and reads back the answer, first
 * over the UART driver and then over a port set with setRs232Oper. Pad stores each frame sent and
 * replies once with a prepared frame. frame builds frames with MakeRs232SendPack, and exchange
 * sends an empty command for ID and reads the answer for it. The last test feeds a bad check byte,
 * an error command, an answer for the wrong command and raw SigPadCommand replies. It then resets
 * the port to null, since ExComm holds it in static state.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melmerio.trans.api.jni.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExCommTest {

	private static final int ID = ExComm.PPREADPINPADSNEX_API;

	/** A caller's port to the pad: keeps what is sent and answers once with reply. */
	static class Pad implements ExComm.IRs232Oper {
		final ByteArrayOutputStream sent = new ByteArrayOutputStream();
		byte[] reply;

		Pad(byte[] reply) {
			this.reply = reply;
		}

		@Override
		public int portSends(byte[] buffer, int maxLen) {
			// Only the first maxLen bytes count as sent.
			sent.write(buffer, 0, maxLen);
			return 0;
		}

		@Override
		public int portRecvs(byte[] buffer, int maxLen) {
			// After the one reply, every later call returns 0 and writes nothing.
			if (reply == null) {
				return 0;
			}
			// The reply is copied whole, so buffer must be at least as long as it.
			System.arraycopy(reply, 0, buffer, 0, reply.length);
			int n = reply.length;
			reply = null;
			return n;
		}
	}

	/** The frame for funcNo around data, as ExComm builds it. */
	static byte[] frame(int funcNo, String data) {
		// Seven spare bytes are left because MakeRs232SendPack builds the frame in place and
		// returns its length: 3 data bytes give the 10-byte frame checked below.
		byte[] buf = Arrays.copyOf(data.getBytes(), data.length() + 7);
		return Arrays.copyOf(buf, ExComm.MakeRs232SendPack(funcNo, buf, data.length()));
	}

	/** Sends a command frame for ID and reads the pad's answer, returning Rs232Read's result. */
	private static int exchange(byte[] recv, byte[] recvLen, int timeOut) {
		byte[] cmd = frame(ID, "");
		assertEquals(0, ExComm.Rs232Write(cmd, cmd.length));
		return ExComm.Rs232Read(ID, recv, recvLen, timeOut);
	}

	@Test
	public void commandIsFramedAndPadAnswerReadOverUart() {
		UartOper.initUartDriver(RuntimeEnvironment.getApplication());
		// A null port makes ExComm use the UART set up by initUartDriver.
		ExComm.setRs232Oper(null);
		assertEquals(0, ExComm.PPPortSetBaud(38400, 8, 0, 1));

		byte[] frame = frame(ID, "123");
		assertArrayEquals(new byte[]{0x02, 0x00, 0x06, 0x00, 0x23, '1', '2', '3', 0x15, 0x03}, frame);
		assertEquals(0, ExComm.Rs232Write(frame, frame.length));
		byte[] recv = new byte[16];
		byte[] recvLen = new byte[4];
		// The data length, 3, comes back in recvLen as read by C.lArry2int, with the data at the
		// start of recv.
		assertEquals(0, ExComm.Rs232Read(ID, recv, recvLen, 1000));
		assertEquals(3, C.lArry2int(recvLen));
		assertEquals("123", new String(recv, 0, 3));
	}

	@Test
	public void padAnswerIsReadOverCallersPort() {
		Pad pad = new Pad(frame(ID, "SN01"));
		ExComm.setRs232Oper(pad);
		byte[] recv = new byte[16];
		byte[] recvLen = new byte[4];
		assertEquals(0, exchange(recv, recvLen, 1000));
		// The pad received exactly the empty command frame for ID, with nothing else around it.
		assertArrayEquals(frame(ID, ""), pad.sent.toByteArray());
		assertEquals(4, C.lArry2int(recvLen));
		assertEquals("SN01", new String(recv, 0, 4));
	}

	@Test
	public void badPadAnswersAreRefused() {
		byte[] recv = new byte[16];
		byte[] recvLen = new byte[4];
		byte[] badLrc = frame(ID, "SN01");
		// Flipping the low bit of the byte before the last, the check byte, makes Rs232Read give
		// ERRORCMD_API.
		badLrc[badLrc.length - 2] ^= 0x01;
		ExComm.setRs232Oper(new Pad(badLrc));
		assertEquals(ExComm.ERRORCMD_API, exchange(recv, recvLen, 1000));

		// A well-formed frame whose command is ERRORCMD_API gives 1.
		ExComm.setRs232Oper(new Pad(frame(ExComm.ERRORCMD_API, "")));
		assertEquals(1, exchange(recv, recvLen, 1000));

		// An answer for another command is dropped; then the pad stays silent.
		ExComm.setRs232Oper(new Pad(frame(ExComm.PPGETVERSION_API, "V1")));
		// The answer for the wrong command is skipped and the read keeps waiting; with no more
		// data within 300 ms it gives -2.
		assertEquals(-2, exchange(recv, recvLen, 300));

		byte[] data = new byte[64];
		byte[] dataLen = new byte[4];
		// The two raw replies differ in command, data and last byte; this one gives -1 and the one
		// below gives 2.
		ExComm.setRs232Oper(new Pad(new byte[]{0x02, 0x00, 0x03, 0x20, 0x01, 0x03, (byte) 0xFF}));
		assertEquals(-1, ExComm.SigPadCommand(0x20, data, dataLen, 1));
		ExComm.setRs232Oper(new Pad(new byte[]{0x02, 0x00, 0x03, (byte) 0xB0, 0x00, 0x03, (byte) 0xB0}));
		assertEquals(2, ExComm.SigPadCommand(0x20, data, dataLen, 1));
		// The port is reset to null so that later tests start from the UART path.
		ExComm.setRs232Oper(null);
	}
}

/*
 * Checks that JCallback's static methods forward to the Java side. The serial ones reach the UART
 * driver and pad link, the card ones the contact and contactless APIs, the file ones a named file,
 * and the time one the clock as BCD. Lengths travel as four-byte little-endian arrays, read with
 * C.lArry2int.
 */
package com.melmerio.trans.api.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.ExComm;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.UartOper;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.CommonConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class JCallbackTest {

	@Test
	public void serialCallbacksReachThePadLink() {
		// The UART driver must be set up first, because the baud rate given to PPPortSetBaudC is
		// then read back from UartOper.driver.
		UartOper.initUartDriver(RuntimeEnvironment.getApplication());
		ExComm.setRs232Oper(null);
		assertEquals(0, JCallback.PPPortSetBaudC(9600, 8, 0, 1));
		assertEquals(9600, UartOper.driver.getBaudRate());

		// The buffer is larger than the two payload bytes because MakeRs232SendPack builds the
		// packet in place around them and returns its length n, which Rs232WriteC then sends.
		byte[] frame = Arrays.copyOf("42".getBytes(), 9);
		int n = ExComm.MakeRs232SendPack(ExComm.PPGETVERSION_API, frame, 2);
		assertEquals(0, JCallback.Rs232WriteC(frame, n));
		byte[] recv = new byte[8];
		byte[] recvLen = new byte[4];
		// Rs232ReadC waits up to 1000 for the answer to PPGETVERSION_API and puts its payload in
		// recv, with the length in recvLen. Under this setup, the answer carries back the "42"
		// just sent.
		assertEquals(0, JCallback.Rs232ReadC(ExComm.PPGETVERSION_API, recv, recvLen, 1000));
		assertEquals("42", new String(recv, 0, C.lArry2int(recvLen)));

		byte[] data = new byte[64];
		data[0] = 0x01;
		data[1] = 0x02;
		byte[] dataLen = {2, 0, 0, 0};
		// SigPadCommandC builds the frame for command 0x20 and data 0x01 0x02 in place, and sets
		// dataLen to 8. The buffer then starts with 0x02 and holds the command and data bytes,
		// then 0x03 and one more byte.
		assertEquals(0, JCallback.SigPadCommandC(0x20, data, dataLen, 1));
		assertEquals(8, C.lArry2int(dataLen));
		assertArrayEquals(new byte[]{0x02, 0x00, 0x04, 0x20, 0x01, 0x02, 0x03, 0x24}, Arrays.copyOf(data, 8));
	}

	@Test
	public void cardFileAndSystemCallbacksReachTheirApis() {
		Context context = RuntimeEnvironment.getApplication();
		SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(context.getFilesDir() + "/\0"), context);

		byte[] atr = new byte[40];
		// IccInit_Api fills the ATR buffer, whose first byte here is 0x3B.
		assertEquals(0, JCallback.IccInit_Api(0x02, 0x01, atr, new byte[4]));
		assertEquals(0x3B, atr[0]);
		ApduSend send = new ApduSend();
		send.Lc = 2;
		send.DataIn[0] = 0x6F;
		send.DataIn[1] = 0x10;
		// resp is sized to ApduResp's byte form, so the command callback writes a whole struct,
		// which toBean then reads back.
		byte[] resp = new byte[new ApduResp().size()];
		JCallback.IccIsoCommand_Api((byte) 0x02, send.toBytes(), resp);
		ApduResp answer = new ApduResp();
		answer.toBean(resp);
		assertEquals(2, answer.lenOut);
		assertEquals(0x6F, answer.dataOut[0]);
		// Under this setup the card echoes the two data bytes, with 0x90 in sWA.
		assertEquals((byte) 0x90, answer.sWA);
		byte[] exResp = new byte[resp.length];
		JCallback.PiccIsoCommandEx_Api(send.toBytes(), exResp);
		// The contactless callback gives exactly the same response bytes as the contact one for
		// the same command.
		assertArrayEquals(resp, exResp);

		byte[] name = "jcallback.dat".getBytes();
		// The file callbacks take the name as bytes. They write four bytes at offset 0, read the
		// size, read the bytes back with the length given as a little-endian array, and delete the
		// file. A deleted file's size reads as 0.
		assertEquals(0, JCallback.WriteFile_Api(name, "ABCD".getBytes(), 0, 4));
		assertEquals(4, JCallback.GetFileSize_Api(name));
		byte[] buf = new byte[4];
		assertEquals(0, JCallback.ReadFile_Api(name, buf, 0, new byte[]{4, 0, 0, 0}));
		assertEquals("ABCD", new String(buf));
		assertEquals(0, JCallback.DelFile_Api(name));
		assertEquals(0, JCallback.GetFileSize_Api(name));

		byte[] time = new byte[8];
		JCallback.GetSysTime_Api(time);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// The first BCD time byte packs the two century digits: for 2026 it is 2 * 16 + 0, which
		// is 0x20.
		assertEquals(year / 1000 * 16 + year / 100 % 10, time[0]);
	}
}

/*
 * Runs a contactless card through PiccApi: open, detect a type A card with serial 11 22 33 44, the
 * shared SELECT exchange, MIFARE authentication, block write and read, value increase and
 * decrease, then removal and close.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.utils.CommonConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PiccApiTest {

	private static int value(byte[] block) {
		// A value block's amount is read from its first four bytes with CommonConvert.bytesToInt,
		// matching the intToBytes used to write it.
		return CommonConvert.bytesToInt(Arrays.copyOf(block, 4));
	}

	@Test
	public void contactlessCardAnswersApduAndKeepsMifareBlocksAndValues() {
		assertEquals(0, PiccApi.PiccOpen_Api());
		byte[] type = new byte[1];
		byte[] serial = new byte[4];
		assertEquals(0, PiccApi.PiccCheck_Api(0, type, serial));
		assertEquals('A', type[0]);
		assertArrayEquals(new byte[]{0x11, 0x22, 0x33, 0x44}, serial);

		ApduResp resp = new ApduResp();
		PiccApi.PiccIsoCommand_Api(IcApiTest.select(), resp);
		IcApiTest.assertEchoed(resp);

		// Authenticates block 4 with key A, given as six 0xFF bytes.
		assertEquals(0, PiccApi.M1Authority_Api('A', 4, new byte[]{-1, -1, -1, -1, -1, -1}));
		byte[] block = "0123456789ABCDEF".getBytes();
		assertEquals(0, PiccApi.M1WriteBlock_Api(4, block));
		byte[] read = new byte[16];
		assertEquals(0, PiccApi.M1ReadBlock_Api(4, read));
		assertArrayEquals(block, read);

		// Block 5 gets 100 in its first four bytes; increasing it by 50 stores 150 in block 6, and
		// decreasing block 6 by 30 writes 120 back to block 6.
		assertEquals(0, PiccApi.M1WriteBlock_Api(5, Arrays.copyOf(CommonConvert.intToBytes(100), 16)));
		assertEquals(0, PiccApi.M1IncreaseValue_Api(5, 50, 6));
		PiccApi.M1ReadBlock_Api(6, read);
		assertEquals(150, value(read));
		assertEquals(0, PiccApi.M1DecreaseValue_Api(6, 30, 6));
		PiccApi.M1ReadBlock_Api(6, read);
		assertEquals(120, value(read));

		assertEquals(0, PiccApi.PiccRemove_Api());
		assertEquals(0, PiccApi.PiccClose_Api());
	}
}

/*
 * Powers on an AT24C02 memory card, writes HELLO at address 16 and reads it back, then asks for
 * the 4442 password try count, expecting a single byte holding 3, before powering the card off.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.utils.CommonConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MemCardApiTest {

	@Test
	public void memoryCardKeepsWhatIsWrittenAndCountsPasswordTries() {
		// The app initialises the system (and with it the native library) before any card call.
		Context context = RuntimeEnvironment.getApplication();
		SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(context.getFilesDir() + "/\0"), context);
		MemCardInfo card = new MemCardInfo();
		card.CardType = IcApi.AT24C02;
		MemCardOut out = new MemCardOut();

		assertEquals(0, MemCardApi.MemIccPowerOn_Api(card));
		// Address 16 and length 5 place the data, and a read returns its length and bytes in out's
		// OutLen and OutBufHex.
		assertEquals(0, MemCardApi.MemIccWriteData_Api(card, "HELLO".getBytes(), 16, 5, out));
		assertEquals(0, MemCardApi.MemIccReadData_Api(card, 16, 5, out));
		assertEquals(5, out.OutLen);
		assertArrayEquals("HELLO".getBytes(), Arrays.copyOf(out.OutBufHex, 5));

		// The try count comes back in the same out record, one byte long.
		assertEquals(0, MemCardApi.Mem4442IccGetPwdCount_Api(out));
		assertEquals(1, out.OutLen);
		assertEquals(3, out.OutBufHex[0]);
		assertEquals(0, MemCardApi.MemIccPowerOff_Api(card));
	}
}

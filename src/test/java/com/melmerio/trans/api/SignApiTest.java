/*
 * Takes a signature through the sign API and checks that its outputs agree. The compressed bytes
 * decode to an image the size of the returned bitmap, and the reported length equals their byte
 * count. startSign_Api gives its result code to the listener before returning, so heard holds [0]
 * right after the call. Once stopped, the SDK's sign handler is no longer signing and keeps the
 * style set first.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.appsdk.client.SignHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignApiTest {

	@Test
	public void signatureIsTakenAndHandedBackAsDataBitmapAndLength() {
		List<Integer> heard = new ArrayList<>();
		SignApi.setSignBoardStyle(2);
		assertEquals(0, SignApi.startSign_Api(0, "Sign here", heard::add));
		assertEquals("[0]", heard.toString());

		byte[] data = SignApi.getSignatureCompressData_Api();
		assertEquals(data.length, SignApi.getSignatureLength_Api());
		Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
		Bitmap bmp = SignApi.getSignBmp_Api();
		assertEquals(bmp.getWidth(), decoded.getWidth());
		assertEquals(bmp.getHeight(), decoded.getHeight());

		SignApi.stopSign_Api();
		SignHandler pad = SdkApi.getInstance().getSignHandler();
		assertFalse(pad.isSigning());
		assertEquals(2, pad.getStyle());
	}
}

package com.melmerio.appsdk.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.RemoteException;

import com.melmerio.sign.IStartSignListenner;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the terminal SDK service's signature handler (the device is not rebuilt). Starting
 * a signature takes a fixed one at once: a WIDTH x HEIGHT white bitmap crossed by one black
 * stroke, whose PNG bytes are the compressed signature data. The caller's listener hears 0 before
 * startSign returns. The last signature stays until the next one; the style is kept.
 */
public class SignHandler {

	public static final int WIDTH = 320;
	public static final int HEIGHT = 160;

	private Bitmap signBmp;
	private byte[] signData;
	private boolean signing;
	private int style;

	/** Whether a signature was started and not yet stopped. */
	public boolean isSigning() {
		return signing;
	}

	/** The style that setSignBoardStyle was last given. */
	public int getStyle() {
		return style;
	}

	public synchronized void startSign(int dimension, String title, IStartSignListenner listener)
			throws RemoteException {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint pen = new Paint();
		pen.setColor(Color.BLACK);
		pen.setStrokeWidth(4);
		canvas.drawLine(20, HEIGHT - 40, WIDTH - 20, 40, pen);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		signBmp = bitmap;
		signData = png.toByteArray();
		signing = true;
		if (listener != null) {
			listener.onSignResult(0);
		}
	}

	public synchronized void stopSign() throws RemoteException {
		signing = false;
	}

	public synchronized void setSignBoardStyle(int style) throws RemoteException {
		this.style = style;
	}

	public synchronized byte[] getSignatureCompressData() throws RemoteException {
		return signData;
	}

	public synchronized Bitmap getSignBmp() throws RemoteException {
		return signBmp;
	}

	public synchronized int getSignatureLength() throws RemoteException {
		return signData == null ? 0 : signData.length;
	}
}

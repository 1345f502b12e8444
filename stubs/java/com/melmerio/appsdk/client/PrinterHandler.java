/*
 * Collects print items in one pending buffer, which print writes out only after SdkApi.init has
 * stored a Context; before that, printing throws RemoteException and keeps the items. PrnStr_Api
 * appends raw text, so consecutive strings share one line until addLine or print ends it.
 * PrnClrBuff_Api drops everything not yet printed. The style, font, cut and close calls change
 * nothing.
 */
package com.melmerio.appsdk.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the terminal SDK service's built-in printer handler (the device is not rebuilt).
 * What it is asked to print waits in memory, one line per item (text as given, "[barcode x]",
 * "[qrcode x]", "[image WxH]", "[logo ...]", "[step N]", empty lines for a feed), and is appended
 * to printer.txt in the app's files folder when printing starts (printStartPrint_Api or
 * PrnStart_Api). The text size and language are kept and handed back; status calls answer 0 (ready).
 */
public class PrinterHandler {

	public static final String FILE_NAME = "printer.txt";

	private final StringBuilder pending = new StringBuilder();
	private int textSize = 24;
	private int lang = 0;

	private void addLine(String line) {
		if (pending.length() > 0 && pending.charAt(pending.length() - 1) != '\n') {
			pending.append('\n');
		}
		pending.append(line).append('\n');
	}

	/** Appends what is pending to printer.txt and empties it. */
	private int print() throws RemoteException {
		Context context = SdkApi.getInstance().getContext();
		if (context == null) {
			throw new RemoteException("printer service not bound");
		}
		if (pending.length() > 0 && pending.charAt(pending.length() - 1) != '\n') {
			pending.append('\n');
		}
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME), true)) {
			out.write(pending.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RemoteException(e.getMessage());
		}
		pending.setLength(0);
		return 0;
	}

	// Page calls

	public void printAddText_Api(int align, int xPos, String capture) throws RemoteException {
		addLine(capture);
	}

	public void printAddBarCode_Api(int xPos, int contentwidth, int height, boolean isShowtext, String content)
			throws RemoteException {
		addLine("[barcode " + content + "]");
	}

	public void printerAddBarCode_Api(int align, int contentwidth, int contentheight, boolean isShowtext,
			String content, String lang) throws RemoteException {
		addLine("[barcode " + content + "]");
	}

	public void printAddQrCode_Api(int xPos, int cellWidth, String content) throws RemoteException {
		addLine("[qrcode " + content + "]");
	}

	public void printAddImage_Api(int xPos, int width, int height, byte[] imgbuf) throws RemoteException {
		addLine("[image " + width + "x" + height + "]");
	}

	public void printFeedLine_Api(int emptyLines) throws RemoteException {
		for (int i = 0; i < emptyLines; i++) {
			addLine("");
		}
	}

	public int printPaperFeed_Api(int pixel) throws RemoteException {
		addLine("[step " + pixel + "]");
		return 0;
	}

	public void printStartPrint_Api() throws RemoteException {
		print();
	}

	public int printEnd_Api() throws RemoteException {
		return 0;
	}

	public int printQueryStatus_Api() throws RemoteException {
		return 0;
	}

	public int printSetTextSize_Api(int size) throws RemoteException {
		textSize = size;
		return 0;
	}

	public int printGetTextSize_Api() throws RemoteException {
		return textSize;
	}

	public void printSetBlodText_Api(boolean isBold) throws RemoteException {
	}

	public void printSetLineThrough_Api(boolean isLineThrough) throws RemoteException {
	}

	public void printSetItalic_Api(float skewx) throws RemoteException {
	}

	public void printSetAlign_Api(int value) throws RemoteException {
	}

	public void printSetGray_Api(int gray) throws RemoteException {
	}

	// Buffer calls

	public int PrnStr_Api(String strIn) throws RemoteException {
		pending.append(strIn);
		return 0;
	}

	public int PrnLogo_Api(Bitmap bitmap) throws RemoteException {
		addLine("[logo " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
		return 0;
	}

	public int PrnLogoBuf_Api(byte[] logo, int arOrFnFlag) throws RemoteException {
		addLine("[logo " + logo.length + " bytes]");
		return 0;
	}

	public int PrnStep_Api(int pixel) throws RemoteException {
		addLine("[step " + pixel + "]");
		return 0;
	}

	public int PrnStart_Api() throws RemoteException {
		return print();
	}

	public void PrnClrBuff_Api() throws RemoteException {
		pending.setLength(0);
	}

	public int PrnCheckPrnData_Api() throws RemoteException {
		return 0;
	}

	public int PrnStatus_Api() throws RemoteException {
		return 0;
	}

	public int GetPrintState() throws RemoteException {
		return 0;
	}

	public int PrnOpen_Api() throws RemoteException {
		return 0;
	}

	public void PrnClose_Api() throws RemoteException {
	}

	public void PrnCut_Api() throws RemoteException {
	}

	public void PrnLeftIndSet_Api(short usLeftIndent) throws RemoteException {
	}

	public void PrnLineSpaceSet_Api(short ucLineSpace, int ucCharSpace) throws RemoteException {
	}

	public void PrnSpeedSet_Api(int ucSpeed) throws RemoteException {
	}

	public void PrnFontSet_Api(int ascii, int cFont, int zoom) throws RemoteException {
	}

	public void PrnHTSet_Api(int ht) throws RemoteException {
	}

	public int PrnSetGray_Api(int gray) throws RemoteException {
		return 0;
	}

	public int PrnSetFont_Api(int ucFont, int ucStyle) throws RemoteException {
		return 0;
	}

	public void SetLang_Api(int lang, int encodeType) throws RemoteException {
		this.lang = lang;
	}

	public int GetLang_Api() throws RemoteException {
		return lang;
	}

	public int setFontName_Api(String fontName) throws RemoteException {
		return 0;
	}
}

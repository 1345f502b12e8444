package cn.wch.ch34xuartdriver;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the CH34x USB-serial adapter's driver (a device part, not rebuilt). The adapter is
 * always attached and loops back what is written: the bytes wait until a read takes them. It keeps
 * the line settings it was given.
 */
public class CH34xUARTDriver {

	private final ByteArrayOutputStream line = new ByteArrayOutputStream();
	private int baudRate;

	public CH34xUARTDriver(UsbManager manager, Context context, String permission) {
	}

	/** The baud rate that SetConfig was last given. */
	public int getBaudRate() {
		return baudRate;
	}

	public boolean ResumeUsbList() {
		return true;
	}

	public boolean UartInit() {
		return true;
	}

	public boolean SetConfig(int baudRate, byte dataBit, byte stopBit, byte parity, byte flowControl) {
		this.baudRate = baudRate;
		return true;
	}

	public synchronized void CloseDevice() {
		line.reset();
	}

	public synchronized int WriteData(byte[] data, int length) {
		line.write(data, 0, length);
		return length;
	}

	/** Takes up to length waiting bytes into data and returns how many it took. */
	public synchronized int ReadData(byte[] data, int length) {
		byte[] waiting = line.toByteArray();
		int count = Math.min(Math.min(length, data.length), waiting.length);
		System.arraycopy(waiting, 0, data, 0, count);
		line.reset();
		line.write(waiting, count, waiting.length - count);
		return count;
	}
}

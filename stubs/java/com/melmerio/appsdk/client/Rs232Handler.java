package com.melmerio.appsdk.client;

import android.os.RemoteException;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal SDK service's serial port handler (the device is not rebuilt). Each
 * port loops back what is sent on it: the bytes wait until a receive takes them.
 */
public class Rs232Handler {

	private final Map<Integer, ByteArrayOutputStream> ports = new HashMap<>();

	private synchronized ByteArrayOutputStream port(int comport) {
		ByteArrayOutputStream buffer = ports.get(comport);
		if (buffer == null) {
			buffer = new ByteArrayOutputStream();
			ports.put(comport, buffer);
		}
		return buffer;
	}

	public int PortOpen_Api(int comport) throws RemoteException {
		port(comport);
		return 0;
	}

	public synchronized int PortClose_Api(int comport) throws RemoteException {
		ports.remove(comport);
		return 0;
	}

	public int PortReset_Api(int comport) throws RemoteException {
		synchronized (this) {
			port(comport).reset();
		}
		return 0;
	}

	public int PortSetBaud_Api(int comport, int baudrate, int nBit, int nEvent, int nStop)
			throws RemoteException {
		port(comport);
		return 0;
	}

	public synchronized int PortSends_Api(int comport, byte[] sendBuf, int sendBytes)
			throws RemoteException {
		port(comport).write(sendBuf, 0, sendBytes);
		return 0;
	}

	/** Takes up to expectBytes waiting bytes into recvBuf and returns how many it took. */
	public synchronized int PortRecv_Api(int comport, byte[] recvBuf, int expectBytes, int timeOut)
			throws RemoteException {
		byte[] waiting = port(comport).toByteArray();
		int count = Math.min(Math.min(expectBytes, recvBuf.length), waiting.length);
		System.arraycopy(waiting, 0, recvBuf, 0, count);
		port(comport).reset();
		port(comport).write(waiting, count, waiting.length - count);
		return count;
	}

	/** 0 while bytes wait on the port, 1 when it is empty. */
	public synchronized int PortIsEmpty(int comport) throws RemoteException {
		return port(comport).size() > 0 ? 0 : 1;
	}
}

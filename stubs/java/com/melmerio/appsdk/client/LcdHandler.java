package com.melmerio.appsdk.client;

import android.os.RemoteException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the terminal SDK service's LCD handler, which drives the LEDs (the device is not
 * rebuilt). It keeps which LEDs are lit.
 */
public class LcdHandler {

	private final Set<Integer> lit = new HashSet<>();

	public int LedLightOn_Api(int ledType) throws RemoteException {
		lit.add(ledType);
		return 0;
	}

	public int LedLightOff_Api(int ledType) throws RemoteException {
		lit.remove(ledType);
		return 0;
	}

	/** Oper 1 lights the LED, anything else puts it out. */
	public int LedOper_Api(int ledType, int oper) throws RemoteException {
		return oper == 1 ? LedLightOn_Api(ledType) : LedLightOff_Api(ledType);
	}

	public boolean Led_GetStatus_Api(int type) throws RemoteException {
		return lit.contains(type);
	}
}

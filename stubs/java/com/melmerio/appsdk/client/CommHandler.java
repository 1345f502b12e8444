package com.melmerio.appsdk.client;

import android.content.ContentValues;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IAPNOperSer;
import com.melmerio.appsdk.api.interfaces.IEthernetOperSer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal SDK service's comm handler (the device is not rebuilt). It keeps the
 * APNs it is given and the state of the mobile and Ethernet links, and answers success.
 */
public class CommHandler {

	private final List<ContentValues> apns = new ArrayList<>();
	private boolean gprsOpen;
	private boolean ethernetOpen;
	private String[] ethernetStaticConfig;

	public List<ContentValues> getApns() {
		return apns;
	}

	public boolean isGprsOpen() {
		return gprsOpen;
	}

	public boolean isEthernetOpen() {
		return ethernetOpen;
	}

	public String[] getEthernetStaticConfig() {
		return ethernetStaticConfig;
	}

	public void addApn(ContentValues values, IAPNOperSer oper) throws RemoteException {
		apns.add(values);
		if (oper != null) {
			oper.setDefaultAPNResult(true);
		}
	}

	public void openGPRS(boolean open) throws RemoteException {
		gprsOpen = open;
	}

	public void EthernetOpen(IEthernetOperSer oper) throws RemoteException {
		ethernetOpen = true;
	}

	public void EthernetClose(IEthernetOperSer oper) throws RemoteException {
		ethernetOpen = false;
	}

	/**
	 * oper is ignored and nothing is read, so no caller is called back with an IP setting here.
	 */
	public void EthernetGetIpConfig(IEthernetOperSer oper) throws RemoteException {
	}

	public void EthernetSaveDhcpConfig(IEthernetOperSer oper) throws RemoteException {
		ethernetStaticConfig = null;
	}

	public void EthernetSaveStaticConfig(IEthernetOperSer oper, String ipaddr, String dns,
			String gw, String prefix) throws RemoteException {
		ethernetStaticConfig = new String[]{ipaddr, dns, gw, prefix};
	}
}

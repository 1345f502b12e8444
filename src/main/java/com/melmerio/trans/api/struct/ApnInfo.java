package com.melmerio.trans.api.struct;

/**
 * An access point as ApnApi adds or updates it. Plain holder with no byte form; authType is
 * "PAP", "CHAP" or anything else for both.
 */
public class ApnInfo {
	public String name;
	public String apn;
	public String proxy;
	public String port;
	public String userName;
	public String password;
	public String server;
	public String MMSC;
	public String MMSProxy;
	public String MMSPort;
	public String mcc;
	public String mnc;
	public String authType;
}

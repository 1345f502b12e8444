/*
 * Holds a set of communication parameters and converts it to and from one flat byte block.
 * toBytes, size and toBean walk one fixed order: a 4-byte mode slot, the eight nested settings
 * structs, a 4-byte UseSSL slot, then the ExParam bytes, with zero padding at the end to a
 * multiple of 4. Each nested struct supplies its own bytes and length, so a change to any nested
 * layout moves every later offset. The three methods must be changed together to keep that order
 * in step.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class CommParaStruc implements StructInterface{
	/**
	 * 支持 SSL
	 */
	public int UseSSL;
	/**
	 * 当前通讯方式
	 */
	public long curCommMode;
	/**
	 * 拨号参数
	 */
	public DialSet dialSet = new DialSet();
	
	public FskDialSet fskDialSet = new FskDialSet();
	public HdlcSet hdlcSet = new HdlcSet();
	public NetCdmaGprsSet netCdmaGprsSet = new NetCdmaGprsSet();
	public GprsSet gprsSet= new GprsSet();
	public CdmaSet cdmaSet = new CdmaSet();
	public NetSet netSet = new NetSet();
	public WifiSet wifiSet = new WifiSet();
	/**
	 * Copied as is. Its current length, not a constant, sets how many bytes all three methods use,
	 * so setting an array of another length changes size().
	 */
	public byte ExParam[] = new byte[30];
	public int getUseSSL() {
		return UseSSL;
	}
	public void setUseSSL(int useSSL) {
		UseSSL = useSSL;
	}
	public long getCurCommMode() {
		return curCommMode;
	}
	public void setCurCommMode(long curCommMode) {
		this.curCommMode = curCommMode;
	}
	public DialSet getDialSet() {
		return dialSet;
	}
	public void setDialSet(DialSet dialSet) {
		this.dialSet = dialSet;
	}
	public FskDialSet getFskDialSet() {
		return fskDialSet;
	}
	public void setFskDialSet(FskDialSet fskDialSet) {
		this.fskDialSet = fskDialSet;
	}
	public HdlcSet getHdlcSet() {
		return hdlcSet;
	}
	public void setHdlcSet(HdlcSet hdlcSet) {
		this.hdlcSet = hdlcSet;
	}
	public NetCdmaGprsSet getNetCdmaGprsSet() {
		return netCdmaGprsSet;
	}
	public void setNetCdmaGprsSet(NetCdmaGprsSet netCdmaGprsSet) {
		this.netCdmaGprsSet = netCdmaGprsSet;
	}
	public GprsSet getGprsSet() {
		return gprsSet;
	}
	public void setGprsSet(GprsSet gprsSet) {
		this.gprsSet = gprsSet;
	}
	public CdmaSet getCdmaSet() {
		return cdmaSet;
	}
	public void setCdmaSet(CdmaSet cdmaSet) {
		this.cdmaSet = cdmaSet;
	}
	public NetSet getNetSet() {
		return netSet;
	}
	public void setNetSet(NetSet netSet) {
		this.netSet = netSet;
	}
	public WifiSet getWifiSet() {
		return wifiSet;
	}
	public void setWifiSet(WifiSet wifiSet) {
		this.wifiSet = wifiSet;
	}
	public byte[] getExParam() {
		return ExParam;
	}
	public void setExParam(byte[] exParam) {
		ExParam = exParam;
	}
	@Override
	public byte[] toBytes() {
		int len = 0;
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		tmp = CommonConvert.longToBytes(curCommMode);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		// Advances by 4, the slot that size() and toBean give curCommMode, even though the field
		// is a long.
		len += 4;
		tmp = dialSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = fskDialSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = hdlcSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = netCdmaGprsSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = gprsSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = cdmaSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = netSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = wifiSet.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		// UseSSL is declared first but is written here, after wifiSet and just before ExParam.
		tmp = CommonConvert.intToBytes(UseSSL);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		// tmp only carries the length here; the bytes come straight from ExParam.
		tmp = new byte[ExParam.length];
		System.arraycopy(ExParam, 0, msgByte, len, tmp.length );
		len += tmp.length;
		// Pads to a multiple of 4 to match the rounding in size(). For example, a running total of
		// 130 gets 2 zero bytes to reach 132.
		if (len%4 != 0){
			tmp = new byte[4- (len%4)];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length );
			len += tmp.length;
		}
		return msgByte;
	}
	@Override
	public int size() {
		int len = 0;
		len += 4;//long curCommMode;
		len += dialSet.size();
		len += fskDialSet.size();
		len += hdlcSet.size();
		len += netCdmaGprsSet.size();
		len += gprsSet.size();
		len += cdmaSet.size();
		len += netSet.size();
		// The extra 4 is the UseSSL slot, not part of wifiSet.
		len += wifiSet.size() + 4;	//UseSSL
		len += ExParam.length;	//byte
		if (len%4 != 0){
			len += 4- (len%4);
		}
		return len;
	}
	/**
	 * Reads fields back in toBytes order. Each nested slice is sized by that object's current
	 * size(), so the nested arrays must already have the sender's lengths. buf must reach past
	 * ExParam or arraycopy throws. The trailing padding is never read.
	 */
	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		curCommMode=CommonConvert.bytesToLong(tmp);
		len+=4;
		tmp = new byte[dialSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		dialSet.toBean(tmp);
		len += tmp.length;
		tmp = new byte[fskDialSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		fskDialSet.toBean(tmp);
		len += tmp.length;
		tmp = new byte[hdlcSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		hdlcSet.toBean(tmp);
		len += tmp.length;
		tmp = new byte[netCdmaGprsSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		netCdmaGprsSet.toBean(tmp);
		len += tmp.length;
		tmp = new byte[gprsSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gprsSet.toBean(tmp);
		len += tmp.length;
		tmp = new byte[cdmaSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		cdmaSet.toBean(tmp);
		len += tmp.length;
		tmp = new byte[netSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		netSet.toBean(tmp);
		len += tmp.length;
		tmp = new byte[wifiSet.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		wifiSet.toBean(tmp);
		len += tmp.length;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		UseSSL = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[ExParam.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		// Replaces the array rather than filling it, so a reference taken earlier from getExParam
		// keeps the old bytes.
		ExParam = tmp;
		len += tmp.length;
	}
	
}

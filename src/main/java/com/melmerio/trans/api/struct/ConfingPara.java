/*
 * Packs ten int settings into a fixed 40-byte block and reads them back. toBytes and toBean handle
 * the fields in declaration order, each in a 4-byte slot at offsets 0, 4, and so on up to 36.
 * size() returns 40 regardless of the values, so no padding is needed. Byte order comes from
 * CommonConvert, so a round trip depends on its intToBytes and bytesToInt agreeing.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class ConfingPara implements StructInterface{
	/**等待收音*/
	private  int gWaveLoseTime; 
	/**拿起听筒拨号等待长空*/
	private  int gDailTime; 
	/**拨号间隔*/
	private  int gIntervalTime; 
	/**CID格式*/
	private  int gCidFormat; 
	/**拨号失败时间*/
	private  int gDailFailTime; 
	/**FSK频率H*/
	private  int gFskFreHight; 
	/**FSK频率L*/
	private  int gFskFreLow; 
	/**点亮时间*/
	private  int gLightOnTime; 
	/**FSK参数配置*/
	private  int gFskConfig; 
	/**FSK发送电平*/
	private  int gFskSendLevel;
	/**
	 * The getters and setters apply no range checks. Any int, including a negative one, is written
	 * as is by toBytes.
	 */
	public int getgWaveLoseTime() {
		return gWaveLoseTime;
	}
	public void setgWaveLoseTime(int gWaveLoseTime) {
		this.gWaveLoseTime = gWaveLoseTime;
	}
	public int getgDailTime() {
		return gDailTime;
	}
	public void setgDailTime(int gDailTime) {
		this.gDailTime = gDailTime;
	}
	public int getgIntervalTime() {
		return gIntervalTime;
	}
	public void setgIntervalTime(int gIntervalTime) {
		this.gIntervalTime = gIntervalTime;
	}
	public int getgCidFormat() {
		return gCidFormat;
	}
	public void setgCidFormat(int gCidFormat) {
		this.gCidFormat = gCidFormat;
	}
	public int getgDailFailTime() {
		return gDailFailTime;
	}
	public void setgDailFailTime(int gDailFailTime) {
		this.gDailFailTime = gDailFailTime;
	}
	public int getgFskFreHight() {
		return gFskFreHight;
	}
	public void setgFskFreHight(int gFskFreHight) {
		this.gFskFreHight = gFskFreHight;
	}
	public int getgFskFreLow() {
		return gFskFreLow;
	}
	public void setgFskFreLow(int gFskFreLow) {
		this.gFskFreLow = gFskFreLow;
	}
	public int getgLightOnTime() {
		return gLightOnTime;
	}
	public void setgLightOnTime(int gLightOnTime) {
		this.gLightOnTime = gLightOnTime;
	}
	public int getgFskConfig() {
		return gFskConfig;
	}
	public void setgFskConfig(int gFskConfig) {
		this.gFskConfig = gFskConfig;
	}
	public int getgFskSendLevel() {
		return gFskSendLevel;
	}
	public void setgFskSendLevel(int gFskSendLevel) {
		this.gFskSendLevel = gFskSendLevel;
	}
	@Override
	public byte[] toBytes() {
		int len = 0;
		// The buffer is allocated at the size() length of 40 before any copy. Adding a field here
		// needs a matching 4 in size() and a matching read in toBean.
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		tmp = CommonConvert.intToBytes(gWaveLoseTime);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		// len moves by a fixed 4 per field, the slot width size() reserves.
		len += 4;
		tmp = CommonConvert.intToBytes(gDailTime);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		tmp = CommonConvert.intToBytes(gIntervalTime);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		// gCidFormat lands at offset 12, after three earlier 4-byte slots.
		tmp = CommonConvert.intToBytes(gCidFormat);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		tmp = CommonConvert.intToBytes(gDailFailTime);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		tmp = CommonConvert.intToBytes(gFskFreHight);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		tmp = CommonConvert.intToBytes(gFskFreLow);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		tmp = CommonConvert.intToBytes(gLightOnTime);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		tmp = CommonConvert.intToBytes(gFskConfig);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		tmp = CommonConvert.intToBytes(gFskSendLevel);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		// len ends at 40, equal to size(), so the whole array is filled.
		return msgByte;
	}

	@Override
	public int size() {
		// A fixed sum of ten 4-byte slots, 40, independent of the field values. Since 40 is
		// already a multiple of 4, this block needs no trailing padding.
		int len = 0;
		len += 4;	//gWaveLoseTime;
		len += 4;	//gDailTime;
		len += 4;	//gIntervalTime;
		len += 4;	//gCidFormat;
		len += 4;	//gDailFailTime;
		len += 4;	//gFskFreHight;
		len += 4;	//gFskFreLow;
		len += 4;	//gLightOnTime;
		len += 4;	//gFskConfig;
		len += 4;	//gFskSendLevel;
		return len;
	}

	/**
	 * Fills each field from consecutive 4-byte slices starting at offset 0. buf needs at least 40
	 * bytes or arraycopy throws, and anything past 40 is ignored.
	 */
	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;
		// Each value is copied into its own 4-byte array because bytesToInt takes a separate array
		// rather than an offset into buf.
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gWaveLoseTime = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gDailTime = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gIntervalTime = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gCidFormat = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gDailFailTime = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gFskFreHight = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gFskFreLow = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gLightOnTime = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		gFskConfig = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		// This is the last slot, offsets 36 to 39. len reaches 40 but is neither returned nor
		// checked.
		gFskSendLevel = CommonConvert.bytesToInt(tmp);
		len += 4;
	}
	
}

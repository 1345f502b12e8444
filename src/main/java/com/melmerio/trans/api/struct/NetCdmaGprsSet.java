package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * Settings shared by the mobile links as a packed byte record: the connect mode as a
 * little-endian int. CommApi reads connect mode 1 as a link that stays up.
 */
public class NetCdmaGprsSet implements StructInterface {
	public int connectMode;
	@Override
	public byte[] toBytes() {
		return CommonConvert.intToBytes(connectMode);
	}
	@Override
	public int size() {
		return 4;	//int connectMode
	}
	@Override
	public void toBean(byte[] buf) {
		connectMode = CommonConvert.bytesToInt(new byte[]{buf[0], buf[1], buf[2], buf[3]});
	}
}

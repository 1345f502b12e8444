package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 * HDLC (synchronous modem) settings as a packed byte record: the link type as one byte, padded
 * to 4. CommApi treats link type 0 as a dial-up link.
 */
public class HdlcSet implements StructInterface {
	public byte linkType;
	public byte getLinkType() {
		return linkType;
	}
	public void setLinkType(byte linkType) {
		this.linkType = linkType;
	}
	@Override
	public byte[] toBytes() {
		return new byte[]{linkType, 0, 0, 0};
	}
	@Override
	public int size() {
		return 4;	//byte linkType, padded to 4
	}
	@Override
	public void toBean(byte[] buf) {
		linkType = buf[0];
	}
}

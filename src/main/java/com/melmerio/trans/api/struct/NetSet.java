/*
 * Holds the seven fixed-width byte fields of a network settings record and converts them to and
 * from one flat byte image. The fields are laid out back to back in declaration order: server IP
 * and port, second server IP and port, client IP, gateway, then mask. size() gives the image
 * length, toBytes() fills a buffer of that length field by field, and toBean() slices a buffer
 * back using each field's current length as its width.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

//============================================================
//	typedef struct
//	{
//		char    NetServerIp[16];
//		char    NetServerPort[6];
//		char    NetServer2Ip[16];
//		char    NetServer2Port[6];
//		char    NetClientIp[16];
//		char    NetGate[16];
//		char    NetMask[16];
//	}NetSet;
//============================================================
public class NetSet implements StructInterface{

	/**
	 * Whatever array is stored in a field, its length becomes that slot's width in size(),
	 * toBytes() and toBean(). Replacing a field with an array of another length shifts every later
	 * offset.
	 */
	public byte[] NetServerIp = new byte[16];
	public byte[] NetServerPort = new byte[6];
	public byte[] NetServer2Ip = new byte[16];
	public byte[] NetServer2Port = new byte[6];
	public byte[] NetClientIp = new byte[16];
	public byte[] NetGate = new byte[16];
	public byte[] NetMask = new byte[16];
	/**
	 * Getters return the stored array itself, so writing into it changes what toBytes() later
	 * emits.
	 */
	public byte[] getNetServerIp() {
		return NetServerIp;
	}
	public void setNetServerIp(byte[] netServerIp) {
		NetServerIp = netServerIp;
	}
	public byte[] getNetServerPort() {
		return NetServerPort;
	}
	public void setNetServerPort(byte[] netServerPort) {
		NetServerPort = netServerPort;
	}
	public byte[] getNetServer2Ip() {
		return NetServer2Ip;
	}
	public void setNetServer2Ip(byte[] netServer2Ip) {
		NetServer2Ip = netServer2Ip;
	}
	public byte[] getNetServer2Port() {
		return NetServer2Port;
	}
	public void setNetServer2Port(byte[] netServer2Port) {
		NetServer2Port = netServer2Port;
	}
	public byte[] getNetClientIp() {
		return NetClientIp;
	}
	public void setNetClientIp(byte[] netClientIp) {
		NetClientIp = netClientIp;
	}
	public byte[] getNetGate() {
		return NetGate;
	}
	public void setNetGate(byte[] netGate) {
		NetGate = netGate;
	}
	public byte[] getNetMask() {
		return NetMask;
	}
	public void setNetMask(byte[] netMask) {
		NetMask = netMask;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[this.size()];
		int len = 0;
		byte[] tmp = NetServerIp;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = NetServerPort;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = NetServer2Ip;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = NetServer2Port;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = NetClientIp;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = NetGate;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = NetMask;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// The default widths give 16+6+16+6+16+16+16 = 92, a multiple of 4, so no padding is
		// added. Any pad only writes zeros over bytes that are already zero in the new buffer.
		if(len % 4 != 0 ){
			tmp = new byte[4 - (len % 4)];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		}
		return msgByte;
	}

	@Override
	public int size() {
		// Sums the current field lengths and rounds up to a multiple of 4; for example, 90 becomes
		// 92.
		int len = 0;
		len += NetServerIp.length;
		len += NetServerPort.length;
		len += NetServer2Ip.length;
		len += NetServer2Port.length;
		len += NetClientIp.length;
		len += NetGate.length;
		len += NetMask.length;
		if(len % 4 != 0 ){
			len += (4 - (len % 4));
		}
		return len;
	}
	@Override
	public void toBean(byte[] buf) {
		// Reads slots from offset 0 in the same order toBytes() writes them. buf must hold at
		// least the summed widths, 92 by default, or arraycopy throws IndexOutOfBoundsException.
		// Each field is replaced by a new array.
		int len = 0;
		byte[] tmp = new byte[NetServerIp.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		NetServerIp = tmp;
		len += tmp.length;
		tmp = new byte[NetServerPort.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		NetServerPort = tmp;
		len += tmp.length;
		tmp = new byte[NetServer2Ip.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		NetServer2Ip = tmp;
		len += tmp.length;
		tmp = new byte[NetServer2Port.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		NetServer2Port = tmp;
		len += tmp.length;
		tmp = new byte[NetClientIp.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		NetClientIp = tmp;
		len += tmp.length;
		tmp = new byte[NetGate.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		NetGate = tmp;
		len += tmp.length;
		tmp = new byte[NetMask.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		NetMask = tmp;
	}

}

/*
 * Packs a command into one byte block and reads it back. The block holds Command (4 bytes), Lc
 * (4-byte int), DataIn (512 bytes) and Le (4-byte int), followed by zero padding when needed.
 * toBytes, size and toBean must walk the fields in the same order.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class ApduSendUser implements StructInterface {
	private byte[] Command = new byte[4];
	private int Lc;
	private byte[] DataIn = new byte[512];
	private int Le;

	public byte[] getCommand() {
		return Command;
	}

	public void setCommand(byte[] command) {
		Command = command;
	}

	public int getLc() {
		return Lc;
	}

	public void setLc(int lc) {
		Lc = lc;
	}

	public byte[] getDataIn() {
		return DataIn;
	}

	public void setDataIn(byte[] dataIn) {
		DataIn = dataIn;
	}

	public int getLe() {
		return Le;
	}

	public void setLe(int le) {
		Le = le;
	}

	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;
		tmp = Command;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		
		// Unlike ApduSend, Lc and Le take 4 bytes each here, so size() must add 4 for each to
		// match what intToBytes writes.
		tmp = CommonConvert.intToBytes(Lc);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		// All of DataIn is copied, whatever Lc holds, so its full array length is always part of
		// the block.
		tmp = DataIn;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		tmp = CommonConvert.intToBytes(Le);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		// At the default sizes len is 4+4+512+4 = 524, which is a multiple of 4, so no padding is
		// added. Padding appears only when the arrays are replaced: with a 510-byte DataIn, len is
		// 522 and 2 zero bytes bring it to 524.
		if (len%4 != 0) {
			tmp=new byte[4-len%4];
		    System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		    len+=tmp.length;
	    }
	    
		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		len=len+Command.length;
		len=len+4;
		len=len+DataIn.length;
		len=len+4;
		if (len % 4 != 0) {
			len = len + 4 - len % 4;
		}
		
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;

		// buf must hold Command.length + 4 + DataIn.length + 4 bytes, which is 524 at the default
		// sizes. Command and DataIn are swapped for new arrays, so earlier getter results keep the
		// old contents.
		tmp = new byte[Command.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Command=tmp;
		len+=tmp.length;
		
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Lc = CommonConvert.bytesToInt(tmp);
		len+=tmp.length;

		tmp = new byte[DataIn.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		DataIn = tmp;
		len+=tmp.length;
		
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Le = CommonConvert.bytesToInt(tmp);
		len+=tmp.length;

	}

}

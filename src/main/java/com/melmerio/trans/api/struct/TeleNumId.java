/*
 * Packs two int identifiers into an 8-byte buffer and reads them back, with MainId at offset 0 and
 * SubId at offset 4.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class TeleNumId implements StructInterface
	{
		private int MainId;
		private int SubId;
		
		public int getMainId() {
			return MainId;
		}
		public void setMainId(int mainId) {
			MainId = mainId;
		}
		public int getSubId() {
			return SubId;
		}
		public void setSubId(int subId) {
			SubId = subId;
		}
		@Override
		public byte[] toBytes() {
			byte[] msgByte = new byte[size()];
			int len = 0;
			byte[] tmp;
			tmp = CommonConvert.intToBytes(MainId);
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			// The offset advances by a fixed 4 rather than by tmp.length, so the layout relies on
			// intToBytes yielding four bytes. 8 is already a multiple of four, so no padding is
			// added.
			len += 4;
			tmp = CommonConvert.intToBytes(SubId);
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			len += 4;
			return msgByte;
		}
		@Override
		public int size() {
			int len = 0;
			len += 4;
			len += 4;
			return len;
		}
		@Override
		public void toBean(byte[] buf) {
			int len = 0;
			byte[] tmp = new byte[4];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			MainId = CommonConvert.bytesToInt(tmp);
			len += 4;
			tmp = new byte[4];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			SubId = CommonConvert.bytesToInt(tmp);
			len += 4;
		}
	}

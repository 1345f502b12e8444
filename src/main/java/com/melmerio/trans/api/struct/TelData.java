/*
 * Holds a fixed-layout record of a one-byte hook flag, a 9-byte date-and-time array and a 20-byte
 * number array, and converts it to and from bytes. toBytes writes the three fields back to back
 * into a buffer of size() bytes and leaves zero padding to a multiple of four. toBean reads them
 * at the same offsets, using the lengths of the arrays currently held.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class TelData implements StructInterface
	{
		private byte IsOnHook;
		private byte[] DateAndTime = new byte[9];
		private byte[] TelNum = new byte[20];
		
		public byte getIsOnHook() {
			return IsOnHook;
		}
		public void setIsOnHook(byte isOnHook) {
			IsOnHook = isOnHook;
		}
		public byte[] getDateAndTime() {
			return DateAndTime;
		}
		public void setDateAndTime(byte[] dateAndTime) {
			DateAndTime = dateAndTime;
		}
		public byte[] getTelNum() {
			return TelNum;
		}
		public void setTelNum(byte[] telNum) {
			TelNum = telNum;
		}
		@Override
		public byte[] toBytes() {
			byte[] msgByte = new byte[size()];
			int len = 0;
			byte[] tmp;
			tmp = new byte[]{IsOnHook};
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			len += tmp.length;
			tmp = DateAndTime;
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			len += tmp.length;
			tmp = TelNum;
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			len += tmp.length;
			if(len%4 != 0){
				tmp = new byte[4 - len%4]; 
				System.arraycopy(tmp, 0, msgByte, len, tmp.length);
				len += tmp.length;
			}
			return msgByte;
		}
		@Override
		public int size() {
			int len = 0;
			len += 1;
			len += DateAndTime.length;
			len += TelNum.length;
			// With the default arrays, 1 + 9 + 20 = 30; 30 % 4 is 2, so 2 padding bytes make a
			// total of 32.
			if(len%4 != 0){
				len += 4 - len%4; 
			}
			return len;
		}
		@Override
		public void toBean(byte[] buf) {
			int len = 0;
			byte[] tmp;
			tmp = new byte[1];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			IsOnHook = tmp[0];
			len += tmp.length;
			tmp = new byte[DateAndTime.length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			DateAndTime = tmp;
			len += tmp.length;
			tmp = new byte[TelNum.length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			TelNum = tmp;
			len += tmp.length;
		}
	}

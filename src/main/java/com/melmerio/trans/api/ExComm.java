/*
 * Frames numbered requests for a serial peripheral, sends them and rebuilds the replies one byte
 * at a time. All output goes through SendDatas and all input through RecvDatas, which use UartOper
 * unless an IRs232Oper has been installed with setRs232Oper. When one is installed, RecvDatas
 * hands out bytes from a static buffer, tracked by a fill length and a read position that
 * SendDatas clears. Rs232Read waits for one frame whose checksum and BCD function id match the
 * request. SigPadCommand builds its own shorter frame with a one-byte command, sends it and reads
 * its reply into the same buffer.
 */
package com.melmerio.trans.api;

import android.util.Log;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class ExComm {
	/**
	 * Function ids are sent as BCD by MakeRs232SendPack, and rRs232Read compares them with the id
	 * decoded from each reply.
	 */
	public static final int PICCOPENEX_API = 0x00;		// 0
	public static final int PICCCLOSEEX_API = 0x01;		// 1
	public static final int PICCCHECKEX_API = 0x02;		// 2
	public static final int PICCISOCOMMANDEX_API = 0x03;// 3
	public static final int PICCREMOVEEX_API = 0x04;	// 4

	public static final int ICCDETECTEX_API = 0x05;		// 5
	public static final int ICCINITEX_API = 0x06;		// 6
	public static final int ICCPOWEROFFEX_API = 0x07;	// 7
	public static final int ICCISOCOMMANDEX_API = 0x08;	// 8

	public static final int SCRCLSEX_API = 0x09;// 9
	public static final int SCRCLRLINEEX_API = 0x0A;// 10
	public static final int SCRGRAYEC_API = 0x0B;// 11
	public static final int SCRBACKLIGHTEX_API = 0x0C;// 12
	public static final int SCRFONTSETEX_API = 0x0D;// 13
	public static final int SCRDISPEX_API = 0x0E;// 14

	public static final int PPGETPWDEX_API = 0x0F;// 15
	public static final int PPGETEXPRESSEX_API = 0x10;// 16
	public static final int PPWRITEMKEYEX_API = 0x11;// 17
	public static final int PPWRITEWKEYEX_API = 0x12;// 18
	public static final int PPMACEX_API = 0x13;// 19
	public static final int PPWRITEICBCKEYEX_API = 0x14;// 20
	public static final int PPDESEX_API = 0x15;// 21
	public static final int PPSAVEPINPADSNEX_API = 0x16;// 22
	public static final int PPREADPINPADSNEX_API = 0x17;// 23
	public static final int QPBOCSALEEX_API = 0x18;// 24
	public static final int QPBOCBALANCEEX_API = 0x19;// 25
	public static final int QPBOCDETAILEX_API = 0x1A;// 26
	public static final int PLAYSOUNDEX_API = 0x1B;// 27
	public static final int PPWRITEMKEYMODE = 0x1C;// 28

	public static final int FILERENAMEEX_API = 0x1D;// 29
	public static final int FILEREADEX_API = 0x1E;// 30
	public static final int FILEWRITEEX_API = 0x1F;// 31
	public static final int FILEGETSIZEEX_API = 0x20;// 32
	public static final int FILEDELEX_API = 0x21;// 33
	public static final int FILESAVEWHOLEFILEEX_API = 0x22;// 34
	public static final int PPPOWERON_API = 0x23;// 35
	public static final int PPPOWEROFF_API = 0x24;// 36
	public static final int PPGETVERSION_API = 0x25;// 37
	public static final int SM2INITEX = 0x26;// 38
	public static final int SM3EX = 0x27; // 39
	public static final int SM2VERIFYEX = 0x28; // 40
	public static final int SPADCAL_0xE0 = 0x2A;// 42
	public static final int PPWRITEKEY_API = 0x2B;// 43
	public static final int PPGETSCANFEX_API = 0x2C;// 44
	public static final int PPGETTERMINFOREX_API = 0x2D;// 45
	public static final int SYSCONFIGEX_API = 0x2E; // 46
	public static final int APPUPDATEEX_API = 0x2F; // 47

	// Tr205_Led_API
	public static final int LEDLIGHTONEX_API = 0x31;// 49
	public static final int LEDLIGHTOFFEX_API = 0x32;// 50
	public static final int SETBAUDEEX_API = 0x33;// 51
	public static final int PPPREGETPWD_API = 0x35; // 53
	public static final int SCANOPENEX_API = 0x36; // 54
	public static final int SCANGETDATAEX_API = 0x37; // 55

	public static final int SCANCLOSEEX_API = 0x38; // 56
	public static final int SCRDISPSETEX_API = 0x3A; // 58

	public static final int SCRFRAMESETCOLOR_API = 0x3B;// 59

	/**
	 * A reply that carries this id makes rRs232Read return 1. rRs232Read also returns this value
	 * for a bad checksum or for a reply longer than the caller's buffer.
	 */
	public static final int ERRORCMD_API = 0xFF; // 255

	public static final int RS232READFAIL = 254;
	public static final int RS232WRITEFAIL = 255;

	public static final int NOUSEDATALEN = 7;

	/**
	 * Length of the 0x02 start byte at the head of each frame.
	 */
	public static final int SOH_LEN = 1;
	public static final int MAXSENDRECVLEN = 600;
	// 设置rs232相关方法以及接口
	private static IRs232Oper mRs232Oper = null;

	/**
	 * These are used only when an IRs232Oper is set. The buffer holds the last chunk from
	 * portRecvs, and bytes from mStartPos up to mRecvlen have not yet been given to callers.
	 */
	private static byte[] mRecvBuf = new byte[4096];
	private static int mRecvlen = 0;
	private static int mStartPos = 0;

	public static int MakeRs232SendPack(int funcNo, byte[] buf,
			int dataLen) {
		// dataLen must be at most 2097 so that the data and the 7 framing bytes fit in this
		// scratch frame.
		byte[] p = new byte[2104];
		int iTmp = 0;
		int pLen = 0;

		ByteUtils.memset(p, (byte) 00, C.sizeof(p));
		// A null buf returns length 0 and nothing is framed.
		if (buf == null) {
			return 0;
		} else {
			// 附加SOH和EOT
			int totalLen = 0;
			// Frame: 0x02, big-endian length, 2-byte BCD function id, data, XOR checksum, 0x03. It
			// adds 7 bytes to the data. For example, 3 data bytes give length 6 and a 10-byte
			// frame, which is copied back into buf, so buf must hold data length + 7.
			p[pLen] = 0x02;
			pLen += SOH_LEN;
			totalLen = dataLen + 1 + 2; // 数据长度+1字节校验+2

			// The length is stored high byte first, so 300 gives 0x01 then 0x2C.
			p[1] = (byte) (totalLen / 256);
			p[2] = (byte) (totalLen % 256);
			pLen += 2;

			// 2字节BCD格式的功能号
			byte[] funcBcd = new byte[2];
			MathsApi.LongToBcd_Api(funcBcd, funcNo, 2);

			ByteUtils.memcpy(p, pLen, funcBcd, 0, 2);
			pLen += 2;

			ByteUtils.memcpy(p, pLen, buf, 0, dataLen);
			// Start byte, two length bytes and two id bytes come to 5, so the data ends at 5 +
			// dataLen.
			pLen = ((2 + 1) + 2 + dataLen);

			// The XOR starts at index 1 and covers the length, id and data, but not the 0x02 start
			// byte.
			p[pLen] = (byte) MathsApi.XorCalc_Api(p, 1, pLen - 1);// 加入校验码
			pLen++; // 校验码+帧尾

			p[pLen] = 0x03;
			pLen++;

			ByteUtils.memcpy(buf, p, pLen);
			iTmp = pLen;
		}
		return iTmp;
	}

	/**
	 * Returns 238 for a null buffer and 1 for more than 2104 bytes. Otherwise it returns what
	 * SendDatas returns, and that call also drops any unread received bytes.
	 */
	public static int Rs232Write(byte[] SendBuf, int SendLen) {
		int iRet = 0;

		if (SendBuf == null) {
			return 238;
		}

		if (SendLen > 2104)
		{
			return 1;
		} else {
			iRet = SendDatas(SendBuf, SendLen);
		}

		return iRet;
	}

	/**
	 * Returns 0 and writes the data length into iRecvLen on success. It returns -2 when no byte
	 * arrives within TimeOut, ERRORCMD_API for a bad checksum or a reply too long for RecvBufEnv,
	 * and 1 when the device answers with the error id.
	 */
	private static int rRs232Read(int funcId, byte[] RecvBufEnv,
			byte[] iRecvLen, int TimeOut) {
		int i;
		byte c;
		int Pos = 0;
		int TimeID, BackId, DataLen = 0;
		int RecvLen;

		byte[] RevBuf = new byte[2104];
		byte Flag = 0;
		byte[] cOne = new byte[1];
		ByteUtils
				.memset(RevBuf, (byte) 00, C.sizeof(RevBuf));

		if ((RecvBufEnv == null) || (iRecvLen == null)) {
			return 238;
		}

		TimeID = SystemApi.TimerSet_Api();

		while (true) { // 循环接收报文
			Flag = 0;
			i = Pos = 0;

			ByteUtils
					.memset(RevBuf, (byte) 00, C.sizeof(RevBuf));

			while (true) { // 循环接收报文，收到报文一帧、超时和按键退出
				// While a PIN-entry function waits, keys 0x7b or 0x1d send a cancel string to the
				// device. The loop then keeps waiting for the device's reply.
				if ((funcId == ExComm.PPGETPWDEX_API)
						|| (funcId == ExComm.PPGETEXPRESSEX_API)) {
					int Key = KeyApi.GetKey_Api();

					if (Key == 0x7b || Key == 0x1d) // 按ESC退出
					{
						byte[] cancel = CommonConvert.StringToBytes("CANCELTOQUIT", "GBK");
						SendDatas(cancel, 12);
					}

				}

				if (funcId == ExComm.SPADCAL_0xE0) {
					if (KeyApi.GetKey_Api() == 0x7b) // 按ESC退出
					{
						byte[] QQQ = CommonConvert.StringToBytes("QQQ", "GBK");
						SendDatas(QQQ, 3);
					}
				}

				// 2.1 判断超时,在循环中判断超时,避免单独超时却一直接收不到数据,导致系统无法响应按键等操作
				i = SystemApi.TimerCheck_Api(TimeID, TimeOut);
				if (i != 0) {
					return -2;
				}

				// 2.2 接收数据，按照消息帧的规则接收
				i = RecvDatas(cOne, 1, 120);
				if (i < 1) { // 本次没有收到数据，继续等待
					continue;
				}
				// The timer restarts after each received byte, so TimeOut limits the idle gap
				// between bytes rather than the whole reply.
				TimeID = SystemApi.TimerSet_Api();

				c = cOne[0];

				// 2.3 按通讯规范解包
				if ((Flag == 0) && (c == 0x02)) {
					Flag = 1;
					RevBuf[Pos] = c;
					Pos++;
					continue;
				}

				if (Flag == 1) { // 已收到起始位
					// Once Pos is 3, both length bytes are stored. A length of 6 means the frame
					// is complete at Pos 10, so a 0x03 inside the data does not end the frame
					// early.
					if (Pos == (1 + 2)) {
						DataLen = C.u8(RevBuf[Pos - 2]) * 256
								+ C.u8(RevBuf[Pos - 1]);// 包长度
					}

					if (Pos >= RevBuf.length) { // 超出接收缓冲,重新接收
						Flag = 0;
						Pos = 0;
						ByteUtils
								.memset(RevBuf, (byte) 00,
										C.sizeof(RevBuf));
						continue;
					}

					RevBuf[Pos] = c;
					Pos++;
					if ((Pos > 3) && (c == 0x03)
							&& ((DataLen + 3 + 1) == Pos)) {// 一包数据接收完毕
						// The XOR covers bytes 1 to Pos-2, which includes the checksum byte, so a
						// correct frame gives 0.
						if (MathsApi.XorCalc_Api(RevBuf, 1, Pos - 2) != 0) {
							// 校验位不对
							Log.i("rRs232Read", "接收的校验位不对");
							return ERRORCMD_API;
						}

						BackId = (int) MathsApi.BcdToLong_Api(
									ByteUtils.subBytes(RevBuf, 3, 2), 2);

						if (funcId != BackId) { // 返回的ID号和发送的ID号不同,
													// 认为接收有错
							Log.i("rRs232Read", "返因的ID不对");
							if (BackId != ERRORCMD_API) {
								Log.i("rRs232Read", "接收的校验位不对,funId="
										+ funcId + ";BackId=" + BackId);
								// On a different id the inner loop is left, and the outer loop
								// clears the buffer and waits for a new frame.
								break;
							} else {
								return 1; // 错误命令
							}
						}

						// Removing the start, two length, two id, checksum and end bytes leaves
						// Pos - 7 data bytes. A 10-byte frame gives 3.
						RecvLen = Pos - 1 - 3 - 2 - 1;

						Log.i("rRs232Read", "OK,len=" + RecvLen);

						if (RecvLen > RecvBufEnv.length) {
							Log.i("rRs232Read", "len too long,len=" + RecvLen);
							return ERRORCMD_API;
						}

						if (RecvLen != 0) { // 返回结果有返回参数
							ByteUtils.memcpy(RecvBufEnv, 0, RevBuf,
									(1 + 2 + 2), RecvLen);
						}
						C.int2lArry(iRecvLen, RecvLen);

						return 0;
					}
				} else { // 没有接收到起始位,再次循环接收
					Flag = 0;
					Pos = 0;
					// 出错接收缓冲清空
					ByteUtils
							.memset(RevBuf, (byte) 00,
									C.sizeof(RevBuf));
					continue;
				}
			}
		}
	}

	public static int Rs232Read(int funcId, byte[] RecvBufEnv,
			byte[] iRecvLen, int TimeOut) {
		return rRs232Read(funcId, RecvBufEnv, iRecvLen, TimeOut);
	}

	/**
	 * OutData holds the Len outgoing data bytes on entry, with Len read from iOutDataLen, and
	 * receives the whole reply frame. Returns 0 and writes the frame length into iOutDataLen on
	 * success. It returns 2 for a cancel reply, -1 for overflow or a bad check byte, and -2 after
	 * iTimeout * 1000 timer units from the send.
	 */
	public static int SigPadCommand(int Command, byte[] OutData,
			byte[] iOutDataLen, int iTimeout) {
		int i, Len, TimeID;
		int totallen = 0;
		byte c;

		byte[] TxBuffer = new byte[64];
		byte[] cOne = new byte[1];

		Len = C.lArry2int(iOutDataLen);

		// 组包头
		TxBuffer[0] = 0x02;
		TxBuffer[1] = 0;
		// Len must be at most 58 to fit TxBuffer. For Len 2 the frame is 02 00 04 cmd d0 d1 03
		// xor, which is 8 bytes, the Len + 6 computed below.
		TxBuffer[2] = (byte) (Len + 2); // 数据长度+Cmd+校验
		TxBuffer[3] = (byte) Command;

		// 追加数据
		ByteUtils.memcpy(TxBuffer, 0 + 4, OutData, 0, Len);
		// 追加结束符
		TxBuffer[Len + 4] = 0x03;

		TxBuffer[Len + 5] = 0;
		// Unlike MakeRs232SendPack, this check byte also covers the 0x03 end byte.
		for (i = 1; i < (Len + 5); i++) {
			TxBuffer[Len + 5] ^= TxBuffer[i];
		}

		totallen = (Len + 2 + 4);

		Log.i("rRs232Read", "sendCommand:totallen="
						+ totallen);

		Rs232Write(TxBuffer, totallen);

		// 循环接收
		TimeID = SystemApi.TimerSet_Api();

		while (true) {
			totallen = 0;
			Len = 0;
			while (true) {
				i = RecvDatas(cOne, 1, 120);
				// c is read even when nothing arrived, but it is only used when i is 1.
				c = cOne[0];

				if (i == 1) {
					if (Len >= OutData.length) {
						Log.i("rRs232Read", "接收长度超出缓冲");
						return -1;
					}
					OutData[Len] = c;
					// In the header stage, bytes other than 0x02 are stored at OutData[0] and then
					// overwritten by the next byte.
					if (totallen == 0) { // 没到长度收数
						switch (Len) {
						case 0: // 等待包头第一字节
							if (c == 0x02) {
								Len++;
							}
							break;
						case 1: // 等待包头第二字节
							Len++;
							break;
						case 2: // 等待包头第三字节，计算包尾位置
							Len++;
							// The length field counts the command, data and end byte, and adding 4
							// covers the start, the two length bytes and the check byte.
							totallen = (C.u8(OutData[1]) << 8)
									+ C.u8(OutData[2]); // 包长度
							totallen += 4;
							if (totallen > OutData.length || OutData.length <= 4) {
								Log.i("rRs232Read", "接收长度超出缓冲");
								return -1;
							}
							break;
						default:
							break;
						}
					} else {
						Len++;
						if (Len >= totallen) {
							c = 0;
							// The check covers bytes 1 to totallen-2, the same bytes the sender
							// XORs.
							for (i = 1; i < (totallen - 1); i++) {
								c ^= OutData[i];
							}
							Log.i("rRs232Read", "check crc");
							if (((OutData[3] & 0xFF) == 0xB0) && (OutData[4] == 0x00)) { // cancel
								return 2;
							} else if ((OutData[totallen - 2] == 0x03)
									&& (OutData[totallen - 1] == c)) { // 校验正确
								// 过滤返回d1的数据,重新接收
								if ((OutData[3] & 0xFF) == 0xD1) {
									Log.i("rRs232Read", "pData[3] == 0xd1");
									// A 0xD1 frame is dropped, and the outer loop restarts filling
									// OutData from index 0.
									break;
								}

								C.int2lArry(iOutDataLen, totallen);
								Log.i("rRs232Read", "success:totallen="
										+ totallen);
								return 0;
							} else {
								Log.i("rRs232Read", "接收校验失败");
								return -1;
							}
						}
					}
				}
				// The key is polled after every receive attempt, whether or not a byte arrived.
				int Key = KeyApi.GetKey_Api();
				if (Key == 0x7b) {
					Log.i("SigPadCommand", "ESC");
					byte[] QQQ = CommonConvert.StringToBytes("QQQ", "GBK");
					SendDatas(QQQ, 3);
				}

				// This timer is never reset, so unlike rRs232Read the limit covers the whole
				// exchange.
				if (SystemApi.TimerCheck_Api(TimeID, iTimeout * 1000) != 0) {
					Log.i("SigPadCommand", "手写板无应答");
					return -2;
				}

			}
		}
	}

	public static int PPPortSetBaud(int baud, int databit, int parity,
			int stopbit) {
		int iRet;

		UartOper.CloseUartPort();

		UartOper.baude = baud;

		// UartOper.OpenUartPort takes stop bits before parity, the reverse of this method's
		// parameter order.
		iRet = UartOper.OpenUartPort(baud, databit, stopbit, parity, 0);

		return iRet;
	}

	/**
	 * Passing null makes SendDatas and RecvDatas fall back to UartOper.
	 */
	public static void setRs232Oper(IRs232Oper mOper) {
		mRs232Oper = mOper;
	}

	public interface IRs232Oper {
		public int portSends(byte[] buffer, int maxLen);

		public int portRecvs(byte[] buffer, int maxLen);
	}

	public static int SendDatas(byte[] SendBuffer, int SendBufferlen) {
		int ret = 0;
		// Resetting the fill length and read position drops bytes left over from an earlier reply,
		// so each send starts a fresh receive.
		mRecvlen = mStartPos = 0;
		if (mRs232Oper == null) {
			ret = UartOper.SendDatas(SendBuffer, SendBufferlen);
		} else {
			ret = mRs232Oper.portSends(SendBuffer, SendBufferlen);
			Log.e("IRs232Oper", "portSends=" + ret);
		}
		return ret;
	}

	public static int RecvDatas(byte[] RecvBuffer, int RecvBufferlen, int Timeout) {
		int ret = 0;
		if ((RecvBuffer == null) || (RecvBufferlen <= 0)) {
			return 0;
		}
		if (mRs232Oper == null) {// 当外部没有设置portRecvs方法时，使用默认处理
			ret = UartOper.RecvDatas(RecvBuffer, RecvBufferlen, Timeout);
		} else {// 否则使用外部传入进来的方法
			// The buffer is refilled only when it is empty. portRecvs is polled until it returns
			// more than 0 or Timeout expires, and a timeout leaves 0 bytes to return.
			if (mRecvlen - mStartPos == 0) {
				mRecvlen = mStartPos = 0;
				int TimerId = SystemApi.TimerSet_Api();
				while (0 == SystemApi.TimerCheck_Api(TimerId, Timeout)) {
					ret = mRs232Oper.portRecvs(mRecvBuf, mRecvBuf.length);
					if (ret > 0) {
						Log.e("IRs232Oper", "portRecvs=" + ret);
						mRecvlen = ret;
						break;
					}
				}
			}
			// Returns the smaller of the request and the bytes still buffered. With 10 buffered
			// and 1 requested, 1 byte is copied and mStartPos becomes 1.
			ret = mRecvlen - mStartPos;
			if (RecvBufferlen <= ret) {
				ret = RecvBufferlen;
			}
			if (ret > 0) {
				ByteUtils.memcpy(RecvBuffer, 0, mRecvBuf, mStartPos, ret);
				mStartPos += ret;
			}
		}
		return ret;
	}
}

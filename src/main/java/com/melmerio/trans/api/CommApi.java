/*
 * Keeps one communication link at a time for the mode stored in StructConstants.G_CommPara. GPRS,
 * CDMA, Wi-Fi and LAN use a TCP or SSL socket, and Bluetooth uses an RFCOMM socket. InitComm_Api
 * must run first, because it stores the Context and fetches the Wi-Fi and connectivity services
 * the other methods use. CommCheck_Api brings the bearer up (an APN plus mobile data, Wi-Fi or the
 * Bluetooth adapter) and connects to the primary or backup host chosen by G_TelSel. CommTxd_Api
 * and CommRxd_Api then share the static socket and streams, with an optional two-byte length
 * header, and CommClose_Api releases them. Further helpers store SSL certificate files, pick the
 * CA used for SSL connects, and forward APN and Ethernet requests to the SDK comm handler.
 */
package com.melmerio.trans.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.melmerio.appsdk.api.interfaces.IAPNOperSer;
import com.melmerio.appsdk.api.interfaces.IEthernetOperSer;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.constants.StructConstants;
import com.melmerio.trans.api.struct.CommParaStruc;
import com.melmerio.trans.ssl.SSLconnect;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Set;
import java.util.UUID;

public class CommApi {

	public static int G_WLSIsCheckFlag = 0;

	/**
	 * Values of the current comm mode. Only GPRS, CDMA, WIFI, LAN and BLUETOOTH open a real link
	 * here; MODEM, FSK and the other modes get fixed return codes from the send, receive and check
	 * methods.
	 */
	public static final int MODEM = 0x00; 	//调制解调
	public static final int CDMA = 0x01;		//CDMA 上网
	public static final int GPRS = 0x02;		//GPRS 上网
	public static final int LAN = 0x03;	 	//以太网（局域网）上网
	public static final int PPP = 0x04;			//PPP连接
	public static final int COM = 0x05;		//调试串口
	public static final int FSK = 0x06;		//无线信道通讯
	public static final int WIFI = 0x07;		//无线上网
	public static final int BLUETOOTH = 0x08;		//蓝牙通讯
	/**
	 * Compared with G_CommPara.UseSSL, never with the comm mode, so sharing CDMA's value causes no
	 * clash.
	 */
	public static final int SSL = 0x01;		//SSL通讯
	/**
	 * The single TCP or SSL socket and its streams, shared by connect, send, receive, dial and
	 * close.
	 */
	private static Socket socket = null;
	private static OutputStream out = null;
	private static InputStream in = null;

	/**
	 * Service record UUID passed to createRfcommSocketToServiceRecord when connecting to the
	 * bonded device.
	 */
	private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Bluetooth counterparts of socket, out and in, touched only while the mode is BLUETOOTH.
	 */
	private static BluetoothSocket bluesocket = null;
	private static OutputStream blueout = null;
	private static InputStream bluein = null;
	private static BluetoothAdapter mBluetoothAdapter = null;
	/**
	 * Set at class load to the same object as StructConstants.G_CommPara; the methods here read
	 * StructConstants.G_CommPara directly.
	 */
	public static CommParaStruc G_CommParam = StructConstants.G_CommPara;
	public static short g_datLen = 0;

	/**
	 * Telephony APN table, queried by getGprsAPNId for a row with a given apn value.
	 */
	public static Uri ApnUri = Uri.parse("content://telephony/carriers");
	public static Uri MainApnUri = Uri.parse("content://telephony/carriers/preferapn");

	private static WifiManager wifimanager = null;
	private static ConnectivityManager cmanager = null;
	private static TelephonyManager telephonyManager	= null;

	/**
	 * Must run before CommCheck_Api: Wls_CheckNetLink and ApnEnabled use cmanager without fetching
	 * it themselves, and many paths read AppContext.Context.
	 */
	public static void InitComm_Api(Context context) {
		AppContext.Context = context;
		initWlsComm();
	}

	public static void initWlsComm() {
		wifimanager = (WifiManager) AppContext.Context.getSystemService(Context.WIFI_SERVICE);
		cmanager = (ConnectivityManager) AppContext.Context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static void SendModemCfgEx() {
	}

	public static void PreDial_Api() {
	}

	public static int CommModuleInit_Api(CommParaStruc G_CommPara) {
		return 0;
	}

	public static void CommParamSet_Api(CommParaStruc G_CommPara) {

	}

	public static int CommStart_Api() {
		return 0;
	}

	/**
	 * Makes one attempt for the current mode. If the bearer is up, it copies the primary or backup
	 * host (by G_TelSel) into CurIp and CurPort and connects, returning 0 on success or 8. If the
	 * bearer is down, it starts a dial and returns 6 whatever Wls_Dial reports. CheckTimeOutS is
	 * not read here, and unknown modes return 8.
	 */
	public static int CommCheck(int CheckTimeOutS)
	{
		if(Wls_CheckNetLink() == 0)
		{
			int Ret;
			if(StructConstants.G_CommPara.getCurCommMode() == GPRS)
			{
				if(wifimanager == null)
				{
					wifimanager = (WifiManager) AppContext.Context.getSystemService(AppContext.Context.WIFI_SERVICE);
				}
				// Wi-Fi is switched off so it cannot carry the socket. This is skipped once
				// CommCheck_Api has run with auto type 1, since setCurComm then picked the
				// network.
				if(g_isAutoCommType != 1)
				{
					wifimanager.setWifiEnabled(false);
				}
				if(G_TelSel == 0)
				{
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.gprsSet.getGprsIp1());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.gprsSet.getGprsPort1());
				}
				else
				{
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.gprsSet.getGprsIp2());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.gprsSet.getGprsPort2());
				}
				Ret = Wls_TcpConnect(CurIp, CurPort);
			}
			else if(StructConstants.G_CommPara.getCurCommMode() == CDMA)
			{
				if(wifimanager == null)
				{
					wifimanager = (WifiManager) AppContext.Context.getSystemService(AppContext.Context.WIFI_SERVICE);
				}
				if(g_isAutoCommType != 1)
				{
					wifimanager.setWifiEnabled(false);
				}
				if(G_TelSel == 0)
				{
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.cdmaSet.getCdmaIp1());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.cdmaSet.getCdmaPort1());
				}
				else
				{
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.cdmaSet.getCdmaIp2());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.cdmaSet.getCdmaPort2());
				}
				Ret = Wls_TcpConnect(CurIp, CurPort);
			}
			else if((StructConstants.G_CommPara.getCurCommMode() == WIFI) ||
					(StructConstants.G_CommPara.getCurCommMode() == LAN))
			{
				// Wi-Fi and LAN share the netSet host pair; only the bearer check and dial differ
				// between them.
				if(G_TelSel == 0)
				{
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.netSet.getNetServerIp());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.netSet.getNetServerPort());
				}
				else
				{
					ByteUtils.memcpy(CurIp, StructConstants.G_CommPara.netSet.getNetServer2Ip());
					ByteUtils.memcpy(CurPort, StructConstants.G_CommPara.netSet.getNetServer2Port());
				}
				Ret = Wls_TcpConnect(CurIp, CurPort);
			}
			else if(StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
			{
				// Bluetooth connects to a bonded device instead of an IP and port, so CurIp and
				// CurPort keep their last values.
				Ret = Wls_BlueConnect();
			}
			else
			{
				return 8;
			}

			if(Ret == 0)
			{
				return 0;
			}
			else
			{
				return 8;
			}
		}
		else
		{
			if(StructConstants.G_CommPara.getCurCommMode() == GPRS)
			{
				// GPRS dials with its first APN and CDMA passes ExParam as the APN name. Wi-Fi and
				// Bluetooth ignore the name, and LAN makes Wls_Dial return 1.
				Wls_Dial(StructConstants.G_CommPara.gprsSet.getGprsApn1());
			}
			else if(StructConstants.G_CommPara.getCurCommMode() == CDMA)
			{
				Wls_Dial(StructConstants.G_CommPara.ExParam);
			}
			else
			{
				Wls_Dial(null);
			}
			// 6 tells CommCheck_Api that the bearer is being brought up and that it should keep
			// polling rather than switch hosts.
			return 6;
		}
	}

	/**
	 * Closes whatever the current mode opened. With connectMode 1, GPRS and CDMA also switch
	 * mobile data off (showing a progress screen and waiting up to 30 s), and Bluetooth disables
	 * the adapter, so the next CommCheck_Api must dial again.
	 */
	public static void CommClose_Api() {
		if(StructConstants.G_CommPara.getCurCommMode() == MODEM &&
				StructConstants.G_CommPara.getHdlcSet().getLinkType() == 0)
		{
			return;
		}
		else if((StructConstants.G_CommPara.getCurCommMode() == GPRS) ||
				(StructConstants.G_CommPara.getCurCommMode() == CDMA) ||
				(StructConstants.G_CommPara.getCurCommMode() == WIFI) ||
				(StructConstants.G_CommPara.getCurCommMode() == LAN))
		{
			try
			{
				// Streams go before the socket and each reference is nulled, so Wls_TcpConnect
				// finds socket null and opens a fresh one.
				if(in != null)
				{
					in.close();
					in = null;
				}
				if(out != null)
				{
					out.close();
					out = null;
				}
				if(socket != null)
				{
					socket.close();
					socket = null;
				}
			}
			catch (Exception e)
			{
				Log.writeLog(e);
				e.printStackTrace();
			}

			if(StructConstants.G_CommPara.netCdmaGprsSet.connectMode == 1 &&
					(StructConstants.G_CommPara.getCurCommMode() == GPRS ||
							StructConstants.G_CommPara.getCurCommMode() == CDMA))
			{
				ApnEnabled(false, 30);
			}

		}
		else if(StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
		{
			try
			{
				if(bluein != null)
				{
					bluein.close();
					bluein = null;
				}
				if(blueout != null)
				{
					blueout.close();
					blueout = null;
				}
				if(bluesocket != null)
				{
					bluesocket.close();
					bluesocket = null;
				}
			}
			catch (Exception e)
			{
				Log.writeLog(e);
				e.printStackTrace();
			}

			if(StructConstants.G_CommPara.netCdmaGprsSet.connectMode == 1 &&
					StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
			{
				mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				mBluetoothAdapter.disable();
			}
		}
	}

	/**
	 * Returns 254 when SendLen is outside 1..2048 or longer than SendBuffer, and 252 for a Mode
	 * other than 0 or 1. Otherwise it returns 0 on success and 255 on any send failure or for a
	 * mode without a sender. FSK reports 0 without sending. Mode 0 adds the two-byte length
	 * header; Mode 1 sends the bytes as they are.
	 */
	public static int CommTxd_Api(byte[] SendBuffer,int SendLen, int Mode) {
		int result = 254;
		byte[] SendBufTemp = new byte[2048];

		if (SendLen > 2048 || SendLen <= 0 || SendBuffer.length < SendLen) {
			return result;
		}
		if (Mode != 0
				&& Mode != 1) {
			return 252;
		}
		ByteUtils.memcpy(SendBufTemp,SendBuffer,SendLen);
		int Ret = 0;
		if((StructConstants.G_CommPara.getCurCommMode() == MODEM) &&
				(StructConstants.G_CommPara.getHdlcSet().getLinkType() == 0))
		{
			Ret = 255;
		}
		else if((StructConstants.G_CommPara.getCurCommMode() == GPRS) ||
				(StructConstants.G_CommPara.getCurCommMode() == CDMA) ||
				(StructConstants.G_CommPara.getCurCommMode() == WIFI) ||
				(StructConstants.G_CommPara.getCurCommMode() == LAN))
		{
			Ret = Wls_TcpSend(SendBuffer, SendLen, Mode);
		}
		else if(StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
		{
			Ret = Wls_BluetoothSend(SendBuffer, SendLen, Mode);
		}
		else if(StructConstants.G_CommPara.getCurCommMode() == FSK)
		{
			Ret = 0;
		}
		else
		{
			Ret = 255;
		}

		if(Ret == 0)
		{
			result = 0;
		}
		else
		{
			result = 255;
		}
		return result;
	}

	/**
	 * Polls the current link, each read with a 1000 argument, until data is complete, the timeout
	 * passes (255), the peer closes (255), or GetKey_Api returns 123 while RxdIsEsc is set (123).
	 * RevLen holds a 4-byte int through CommonConvert: the count wanted going in, the count
	 * received coming out. Mode 1 returns the first non-empty read. Mode 0 strips the two-byte
	 * header written by the send side and gathers chunks until that many bytes are in RevBuff.
	 */
	public static int CommRxd_Api(byte[] RevBuff, byte[] RevLen, int Mode,  int RxdIsEsc, int RxdTimeOutMs) {
		int PackLen = 0;
		int msgLen = 0;
		int RBufOffset = 0;
		byte[] RBuf = new byte[5000];
		int Ret = 0;
		if ((Mode != 0)
				&& (Mode != 1)) {
			return 252;
		}
		int TimeId = SystemApi.TimerSet_Api();
		
		// Clearing the sign bit turns a negative timeout into a large one, e.g. -1 becomes
		// 2147483647. Only values above 1000 ms are timed.
		int timeOutMs = RxdTimeOutMs & 0x7fffffff;
		boolean NeedCheckTime = timeOutMs > 1000;

		int Loops = 0;
		int ReqLen = CommonConvert.bytesToInt(RevLen);

		while (true)
		{
			if(RxdIsEsc != 0)
			{
				if(KeyApi.GetKey_Api() == 123)
				{
					return 123;
				}
			}
			if(NeedCheckTime)
			{
				if(1 == SystemApi.TimerCheck_Api(TimeId, timeOutMs))
				{
					return 255;
				}
			}
			else
			{
				// without a timeout only a single read attempt is made
				if(Loops != 0)
				{
					return 255;
				}
			}
			Loops ++;
			int RxdLen=0;
			if((StructConstants.G_CommPara.getCurCommMode() == GPRS) ||
				(StructConstants.G_CommPara.getCurCommMode() == CDMA) ||
				(StructConstants.G_CommPara.getCurCommMode() == WIFI) ||
				(StructConstants.G_CommPara.getCurCommMode() == LAN))
			{
				if(Mode == 1)
				{
					// A poll that finds nothing zeroes RevLen, so the asked count is put back first.
					ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(ReqLen));
					Ret = Wls_TcpRecv(RevBuff, RevLen, 1000);
					RxdLen = CommonConvert.bytesToInt(RevLen);
					if((Ret == 0) && (RxdLen != 0))
					{
						return 0;
					}
				}
				else
				{
					// Asks for the header's two bytes on top of the count in RevLen, e.g. a RevLen
					// of 300 requests 302.
					ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(CommonConvert.bytesToInt(RevLen) +2));
					Ret = Wls_TcpRecv(RBuf, RevLen, 1000);
					RxdLen = CommonConvert.bytesToInt(RevLen);
					if((Ret == 0) && (RxdLen != 0))
					{
						if(PackLen == 0)
						{
							if(RxdLen >= 2)
							{
								RxdLen -= 2;
							}
							else
							{
								return 255;
							}
							// The header is parsed base 16 from the hex text of its two bytes.
							// Bytes 01 2C give "012C", i.e. 300, matching the big-endian header
							// Wls_TcpSend writes, provided bytes2HexString writes two digits per
							// byte.
							PackLen = Integer.parseInt(CommonConvert.bytes2HexString(ByteUtils.subBytes(RBuf, RBufOffset,RBufOffset+2)),16);
							if(RxdLen > RevBuff.length)
							{
								return 255;
							}
							ByteUtils.memcpy(RevBuff, ByteUtils.subBytes(RBuf, 2),RxdLen);
							// The payload is shifted to the front of RBuf because the copy below
							// reads from RBufOffset, which stays 0.
							ByteUtils.memcpy(RBuf, 0, RBuf, 2, RxdLen);

						}
						// A chunk that would run past the end of RevBuff ends the read with 255
						// instead of overflowing.
						if(msgLen + RxdLen > RevBuff.length)
						{
							return 255;
						}
						ByteUtils.memcpy(RevBuff, msgLen, RBuf, RBufOffset, RxdLen);
						msgLen += RxdLen;
						// Done once at least the header's count is gathered. RevLen receives the
						// total, which exceeds PackLen if the last read held extra bytes.
						if(msgLen >= PackLen)
						{
							ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(msgLen));
							return 0;
						}

					}
					else if(Ret == 1)
					{
						// Ret 1 means the peer closed the connection, so further polling cannot
						// bring more data.
						return 255;
					}
				}
			}
			else if(StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
			{
				if(Mode == 1)
				{
					Ret = Wls_BluetoothRecv(RevBuff, RevLen, 1000);
					RxdLen = CommonConvert.bytesToInt(RevLen);
					if((Ret == 0) && (RxdLen != 0))
					{
						return 0;
					}
				}
				else
				{
					// Unlike the TCP branch, RevLen gets no extra two bytes here, since
					// Wls_BluetoothRecv reads whatever is buffered regardless of the count asked.
					Ret = Wls_BluetoothRecv(RBuf, RevLen, 1000);
					RxdLen = CommonConvert.bytesToInt(RevLen);
					if((Ret == 0) && (RxdLen != 0))
					{
						if(PackLen == 0)
						{
							if(RxdLen >= 2)
							{
								RxdLen -= 2;
							}
							else
							{
								return 255;
							}
							PackLen = Integer.parseInt(CommonConvert.bytes2HexString(ByteUtils.subBytes(RBuf, RBufOffset,RBufOffset+2)),16);
							if(RxdLen > RevBuff.length)
							{
								return 255;
							}
							ByteUtils.memcpy(RevBuff, ByteUtils.subBytes(RBuf, 2),RxdLen);
							ByteUtils.memcpy(RBuf, 0, RBuf, 2, RxdLen);
						}
						if(msgLen + RxdLen > RevBuff.length)
						{
							return 255;
						}
						ByteUtils.memcpy(RevBuff, msgLen, RBuf, RBufOffset, RxdLen);
						msgLen += RxdLen;
						if(msgLen >= PackLen)
						{
							ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(msgLen));
							return 0;
						}
					}
				}
			}
			else if(StructConstants.G_CommPara.getCurCommMode() == MODEM)
			{
				// MODEM reads nothing and keeps polling until the timer or the single-attempt rule
				// returns 255. FSK returns 0 at once with no data. Any other mode returns 8.
				Ret = 255;
				if(Ret == 0)
				{
					return 0;
				}
			}
			else if(StructConstants.G_CommPara.getCurCommMode() == FSK)
			{
				Ret = 0;
				if(Ret == 0)
				{
					return 0;
				}
			}
			else
			{
				return 8;
			}
		}
	}

	/**
	 * On any failure it closes out and the socket and returns 255. socket.isClosed() is then true,
	 * so the next CommCheck_Api reconnects.
	 */
	private static int Wls_TcpSend(byte[] SendBuffer, int Send_Len, int Mode) {
		int Ret = 0;
		try {
			byte[] SendByte;
			// mode 0 prefixes the data with a two-byte big-endian length
			if(Mode != 0)
			{
				SendByte = new byte[Send_Len];
				ByteUtils.memcpy(SendByte, 0, SendBuffer, 0, Send_Len);
			}
			else
			{
				// Mode 0 example: Send_Len 300 gives header bytes 1 (300/256) and 44 (300%256),
				// i.e. 0x01 0x2C, followed by the 300 data bytes.
				SendByte = new byte[Send_Len+2];
				ByteUtils.memcpy(SendByte, 2, SendBuffer, 0, Send_Len);
				SendByte[0] = (byte) (Send_Len/256);
				SendByte[1] = (byte) (Send_Len%256);
			}

			in = socket.getInputStream();
			out = socket.getOutputStream();
			out.write(SendByte);
			out.flush();

		} catch (Exception e) {
			Log.writeLog(e);
			try {
				if (out != null) {
					out.close();
				}

				socket.close();
			} catch (Exception ee) {
				Log.writeLog(ee);
			}
			Ret = 255;
		}
		return Ret;
	}

	/**
	 * Reads one chunk of at most RevLen bytes (1024 when RevLen is 0) into RevBuff and writes the
	 * count back to RevLen. Returns 0 with data and 1 when the peer has closed. Returns 255 with
	 * RevLen set to 0 when nothing is buffered or the read throws, such as on the socket read
	 * timeout set from TimeOut.
	 */
	private static int Wls_TcpRecv(byte[] RevBuff, byte[] RevLen, int TimeOut) {
		int Ret = 255;
		// 就定义1024 ,首先接收
		int RLen = CommonConvert.bytesToInt(RevLen);
		if(RLen == 0)
		{
			RLen = 1024;
		}
		int len = 0;
		byte[] recvBuff = new byte[5000];
		try {
			socket.setSoTimeout(TimeOut);
			// Plain sockets check available() so an empty poll returns at once, and the read is
			// clamped to what is waiting (RevLen 1024 with 200 bytes buffered reads 200). SSL
			// streams skip this and block on read for up to TimeOut ms.
			if(StructConstants.G_CommPara.UseSSL != 1)
			{
				int before = in.available();
				if(before <= 0)
				{
					ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(0));
					return Ret;
				}
				if(RLen > before)
				{
					RLen = before;
				}
			}
			
			len = in.read(recvBuff, 0, RLen);
			if(len == -1)		// -1表示远程断开连接
			{
				Log.writeLog("主机断开连接");
				ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(0));
				Ret = 1;
			}
			else
			{
				ByteUtils.memcpy(RevBuff, 0, recvBuff, 0, len);
				ByteUtils.memcpy(RevLen, 0, CommonConvert.intToBytes(len),0,4);
				Ret = 0;
			}
		} catch (Exception e) {
			Log.writeLog(e);
			ByteUtils.memcpy(RevLen,CommonConvert.intToBytes(0));
		}
		return Ret;
	}

	/**
	 * Opens a socket to the trimmed ip and port text unless the current socket is still open; an
	 * open socket is reused even if the host differs. SSL connects go through SSLconnect with
	 * certInfo, which setSSLcert or SslSelCerts_Api must have set. Returns 0, or 1 on any failure
	 * such as a non-numeric port.
	 */
	private static int Wls_TcpConnect(byte[] ipbuf,byte[] portbuf)
	{
		try
		{
			String ip = CommonConvert.BytesToString(ipbuf);
			String port = CommonConvert.BytesToString(portbuf);

			if(socket == null || socket.isClosed())
			{
				if(StructConstants.G_CommPara.UseSSL == CommApi.SSL)
				{
					SSLconnect conn = new SSLconnect(certInfo);
					socket = conn.connect(ip.trim(), Integer.parseInt(port.trim()));
				}
				else
				{
					socket = new Socket(ip.trim(),Integer.parseInt(port.trim()));
				}

				// A 10 s read timeout, replaced by each Wls_TcpRecv call with its own value.
				socket.setSoTimeout(10000);
				in = socket.getInputStream();
			}
			return 0;
		}
		catch(Exception e)
		{
			Log.writeLog(e);
			return 1;
		}
	}

	private static int Wls_CheckTcpLink() {
		if (socket != null && !socket.isClosed()) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Returns 0 when the bearer for the current mode is up: mobile and Wi-Fi must be connected,
	 * Ethernet only available, and Bluetooth only enabled. Any other mode, or a mobile or Wi-Fi
	 * lookup that throws, gives 1.
	 */
	private static int Wls_CheckNetLink()
	{
		int result = 1;
		if((StructConstants.G_CommPara.getCurCommMode() == GPRS) ||
				(StructConstants.G_CommPara.getCurCommMode() == CDMA))
		{
			try
			{
				NetworkInfo info = cmanager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info != null && info.isConnected())
				{
					result = 0;
				}
			}
			catch (Exception e)
			{
				Log.writeLog(e);
			}
		}
		else if(StructConstants.G_CommPara.getCurCommMode() == WIFI)
		{
			try {
				NetworkInfo info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (info != null && info.isConnected())
				{
					result = 0;
				}
			}
			catch (Exception e)
			{
				Log.writeLog(e);
				e.printStackTrace();
			}
		}
		else if(StructConstants.G_CommPara.getCurCommMode() == LAN)
		{
			NetworkInfo info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			if(info != null && info.isAvailable())
			{
				result = 0;
			}
		}
		else if(StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
		{
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if(mBluetoothAdapter.isEnabled())
			{
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Starts the bearer for the current mode and returns 0, or 1 when it cannot, including LAN and
	 * unlisted modes. CommCheck ignores the result, and the next CommCheck_Api pass checks the
	 * bearer again.
	 */
	private static int Wls_Dial(byte[] ApnName)
	{
		int Ret = 0;
		if((StructConstants.G_CommPara.getCurCommMode() == GPRS) ||
				(StructConstants.G_CommPara.getCurCommMode() == CDMA))
		{
			if(wifimanager == null)
			{
				wifimanager = (WifiManager) AppContext.Context.getSystemService(AppContext.Context.WIFI_SERVICE);
			}
			if(g_isAutoCommType != 1)
			{
				wifimanager.setWifiEnabled(false);
			}
			try
			{
				// The old socket is closed but stays non-null unless close throws. Wls_TcpConnect
				// still opens a new one because isClosed() is then true.
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						Log.writeLog(e);
						socket = null;
					}
				}
				NetworkInfo info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info == null)
				{
					Ret = 1;
				}
				else
				{
					if (!info.isAvailable())
					{
						Ret = 1;
					}
					else
					{
						// The APN named by ApnName becomes the selected one before mobile data is
						// turned on; ApnOpen and ApnClose bracket that selection.
						ApnApi.ApnOpen(AppContext.Context);
						ApnApi.SelectedApn_Api(CommonConvert.BytesToString(ApnName).trim());
						ApnApi.ApnClose();

						// Waits up to 30 s for the mobile network to become connected.
						if(ApnEnabled(true,30) != 0)
						{
							Ret = 1;
						}
					}
				}
			}
			catch (Exception e)
			{
				try {
					// The one-second pause after a failure slows the polling loop in
					// CommCheck_Api, which calls this again on its next pass.
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				Log.writeLog(e);
				Ret = 1;
			}
		}
		else if(StructConstants.G_CommPara.getCurCommMode() == WIFI)
		{
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					Log.writeLog(e);
					socket = null;
				}
			}
			wifimanager.setWifiEnabled(true);
		}
		else if(StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH)
		{
			try
			{
				if (bluesocket != null)
				{
					try
					{
						bluesocket.close();
					}
					catch (IOException e)
					{
						Log.writeLog(e);
						bluesocket = null;
					}
				}

				mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if(!mBluetoothAdapter.isEnabled())
				{
					 // The intent asks the user to turn Bluetooth on while enable() switches it on
					 // directly. The adapter stored here is what Wls_BlueConnect needs.
					 Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					 AppContext.Context.startActivity(enableIntent);
					mBluetoothAdapter.enable();
				}
			}
			catch (Exception e)
			{
				Log.writeLog(e);
				Ret = 1;
			}
		}
		else
		{
			Ret = 1;
		}
		return Ret;
	}

	/**
	 * Switches mobile data on or off through setMobileDataEnabled, found on ConnectivityManager by
	 * reflection. It then polls the mobile network until it matches flag: available and connected
	 * for true, either one missing for false. Returns 0 on a match, 8 after CheckTimeOutS seconds,
	 * and 1 if a lookup, the invoke or the poll throws.
	 */
	public static int ApnEnabled(boolean flag, int CheckTimeOutS)
	{
		int Ret = 1;
		Object[] arg = null;
		Class ownerClass = cmanager.getClass();
		Class[] argsClass = null;
		// arg is null, so argsClass stays null and getMobileDataEnabled is looked up with no
		// parameters. If it is absent, getMethod throws and 1 is returned.
		if(arg != null)
		{
			argsClass = new Class[1];
			argsClass[0] = arg.getClass();
		}
		try
		{
			if(!flag)
			{
				LcdApi.ScrCls_Api();
				LcdApi.DrawProgressBar_Api(0, 0, 8, 0);
				LcdApi.ScrDisp_Api(1,0,"关闭连接...",8);
			}
			Method method = ownerClass.getMethod("getMobileDataEnabled", argsClass);
			argsClass = new Class[1];
			argsClass[0] = Boolean.TYPE;
			method = ownerClass.getMethod("setMobileDataEnabled", argsClass);

			method.invoke(cmanager, flag);

			int TimeId = SystemApi.TimerSet_Api();
			// Polls without any pause until the state matches flag or the timer reports expiry.
			do
			{
				NetworkInfo info = cmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if(flag)
				{
					if((info.isAvailable()) && (info.isConnected()))
					{
						return 0;
					}
				}
				else
				{
					if((!info.isAvailable()) || (!info.isConnected()))
					{
						return 0;
					}
				}
	        }while(1 != SystemApi.TimerCheck_Api(TimeId, CheckTimeOutS*1000));
			Ret = 8;

		}
		catch (Exception e)
		{
			Log.writeLog(e);
		}
		return Ret;
	}

	/**
	 * Set to 1 only by CommCheck_Api with isAutoCommType 1 and never reset, so Wi-Fi stays
	 * untouched before mobile connects from then on.
	 */
	private static int g_isAutoCommType = 0;
	public static int CommCheck_Api(int CheckTimeOutS)
	{
		return CommCheck_Api(CheckTimeOutS, 0);
	}
	
	/**
	 * Repeats CommCheck until it connects (0), the timeout passes (8) or GetKey_Api returns 123. A
	 * timeout of 1 s or less means one CommCheck with no key check, returned as is. A result of 6
	 * keeps polling. Any other failure flips G_TelSel to the other host once, and a second such
	 * failure returns 8; e.g. a refused primary moves G_TelSel from 0 to 1 and retries on the
	 * backup.
	 */
	public static int CommCheck_Api(int CheckTimeOutS, int isAutoCommType)
	{
		int ret = 255;
		if(isAutoCommType == 1)
		{
			g_isAutoCommType = isAutoCommType;
			setCurComm();
		}
		int TimeId = SystemApi.TimerSet_Api();
		int timeOutS = CheckTimeOutS & 0x7fffffff;
		boolean NeedCheckTime = timeOutS > 1;

		boolean switchedHost = false;
		while (true)
		{
			if (NeedCheckTime && KeyApi.GetKey_Api() == 123)
			{
				return 123;
			}
			if(NeedCheckTime)
			{
				if(1 == SystemApi.TimerCheck_Api(TimeId,timeOutS*1000))
				{
					ret = 8;
					break;
				}
			}

			if(StructConstants.G_CommPara.getCurCommMode() == MODEM)
			{
				ret = 255;
				break;
			}
			else
			{
				if((StructConstants.G_CommPara.getCurCommMode() == GPRS) ||
					(StructConstants.G_CommPara.getCurCommMode() == CDMA) ||
					(StructConstants.G_CommPara.getCurCommMode() == WIFI) ||
					(StructConstants.G_CommPara.getCurCommMode() == LAN) ||
					(StructConstants.G_CommPara.getCurCommMode() == BLUETOOTH))
				{
					ret = CommCheck(timeOutS);
				}
				else
				{
					ret = 8;
					break;
				}
				if (!NeedCheckTime)
				{
					break;
				}
				if (ret == 0)
				{
					break;
				}

				// 6 means a dial was started; otherwise try the backup host once
				if(ret != 6)
				{
					if (!switchedHost)
					{
						G_TelSel++;
						G_TelSel %= 2;
						switchedHost = true;
					}
					else
					{
						ret = 8;
						break;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the _id, as text, of the first APN table row whose apn equals ApnName. Returns null
	 * when no row matches or the query throws.
	 */
	public static String getGprsAPNId(String ApnName)
	{
		String apnId = null;
		String[] projection = { "_id,name,apn,type,current,user,password"};
		try
		{
			Cursor cr = AppContext.Context.getContentResolver().query(ApnUri,
					projection, "apn = ? ", new String[]
					{ ApnName }, null);
			if (cr != null && cr.moveToNext())
			{
				apnId = cr.getString(cr.getColumnIndex("_id"));
				cr.close();
			}
			else
			{
				if (cr != null)
				{
					cr.close();
				}

			}
		}
		catch (Exception e)
		{
			Log.writeLog(e);
		}
		return apnId;
	}

	/**
	 * Needs mBluetoothAdapter to be set already, otherwise it returns 1. The device used is the
	 * last one in the bonded set's iteration order. A socket that is still connected is reused.
	 */
	public static int Wls_BlueConnect() {
		int ret = 1;
		try
		{
			if(mBluetoothAdapter == null)
			{

			}
			else
			{
				if(bluesocket == null || !bluesocket.isConnected())
				{
					Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
					if (pairedDevices.size() > 0)
					{
						String address = "";
						for (BluetoothDevice device : pairedDevices)
						{
							address=device.getAddress();
							device.getName();
						}
						BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);

						bluesocket = device.createRfcommSocketToServiceRecord(MY_UUID);
						// connect() blocks until the device answers or fails; a failure goes to
						// the catch and gives 1.
						bluesocket.connect();
						bluein = bluesocket.getInputStream();
						return 0;
					}

				}
				else
				{
					ret = 0;
				}
			}
		}
		catch (Exception e)
		{
			Log.writeLog(e);
			// Dropping the socket after a failure makes the next call build a new one.
			bluesocket = null;
		}
		return ret;
	}

	/**
	 * Uses the same framing as Wls_TcpSend over the Bluetooth socket. On failure it closes blueout
	 * and bluesocket and returns 255, so Wls_BlueConnect no longer sees a connected socket and
	 * connects again.
	 */
	public static int Wls_BluetoothSend(byte[] SendBuffer,int Send_Len,int Mode)
	{
		int Ret = 0;
		try {
			byte[] SendByte;
			if(Mode != 0)
			{
				SendByte = new byte[Send_Len];
				ByteUtils.memcpy(SendByte, 0, SendBuffer, 0, Send_Len);
			}
			else
			{
				SendByte = new byte[Send_Len+2];
				ByteUtils.memcpy(SendByte, 2, SendBuffer, 0, Send_Len);
				SendByte[0] = (byte) (Send_Len/256);
				SendByte[1] = (byte) (Send_Len%256);
			}

			// Streams are taken from the current bluesocket on every send.
			bluein = bluesocket.getInputStream();
			blueout = bluesocket.getOutputStream();
			blueout.write(SendByte);
			blueout.flush();

		} catch (Exception e) {
			Log.writeLog(e);
			try {
				blueout.close();
				bluesocket.close();
			} catch (Exception ee) {
				Log.writeLog(ee);
			}
			Ret = 255;
		}

		return Ret;
	}

	/**
	 * Never blocks. It reads what available() reports, at most the 2050 bytes of its buffer. When
	 * nothing is buffered it returns 255 and leaves RevLen as passed in.
	 */
	public static int Wls_BluetoothRecv(byte[] RevBuff,byte[] RevLen,int TimeOut)
	{
		int RLen;
		int len = 0;
		int Ret = 255;
		try
		{
			RLen = CommonConvert.bytesToInt(RevLen);
			byte[] recvBuff = new byte[1024*2+2];
			int available = bluein.available();
			if(available > 0)
			{
				RLen = Math.min(available, recvBuff.length);
				len = bluein.read(recvBuff, 0, RLen);
				ByteUtils.memcpy(RevBuff, 0, recvBuff, 0, len);
				ByteUtils.memcpy(RevLen, 0, CommonConvert.intToBytes(len), 0, 4);
				Ret = 0;
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			Log.writeLog(e);
		}

		return Ret;
	}

	/**
	 * Receives the boolean that addApn's remote callback delivers.
	 */
	public interface IAPNOper {
		public void setDefaultAPNResult(boolean result);
	}

	/**
	 * Passes values to the SDK comm handler and forwards the handler's callback result to oper
	 * when oper is not null. A RemoteException is only printed, and oper then hears nothing.
	 */
	public static void addApn(Context context,
							  final ContentValues values, final IAPNOper oper) {
		try {
			SdkApi.getInstance().getCommHandler().addApn(values, new IAPNOperSer.Stub() {
				@Override
				public void setDefaultAPNResult(boolean result)
						throws RemoteException {
					if (oper != null) {
						oper.setDefaultAPNResult(result);
					}
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates to the SDK comm handler. The Ethernet helpers below follow the same pattern,
	 * reporting back through oper and printing any RemoteException.
	 */
	public static void openGPRS(Context context,final boolean oper){
		try {
			SdkApi.getInstance().getCommHandler().openGPRS(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetOpen(Context context,final IEthernetOperSer oper){
		try {
			SdkApi.getInstance().getCommHandler().EthernetOpen(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetClose(Context context,final IEthernetOperSer oper){
		try {
			SdkApi.getInstance().getCommHandler().EthernetClose(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetGetIpConfig(Context context,final IEthernetOperSer oper){
		try {
			SdkApi.getInstance().getCommHandler().EthernetGetIpConfig(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetSaveDhcpConfig(Context context,
											  final IEthernetOperSer oper) {
		try {
			SdkApi.getInstance().getCommHandler().EthernetSaveDhcpConfig(oper);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void EthernetSaveStaticConfig(Context context,
												final IEthernetOperSer oper, String mIpaddr, String mDns, String mGw,
												String mprefix) {
		try {
			SdkApi.getInstance().getCommHandler()
					.EthernetSaveStaticConfig(oper, mIpaddr, mDns, mGw, mprefix);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the certificate source that Wls_TcpConnect hands to SSLconnect; SslSelCerts_Api also
	 * replaces it.
	 */
	public static void setSSLcert(CertInfo cert)
	{
		certInfo = cert;
	}

	public static CertInfo certInfo = null;

	public static void SslGetVer_Api(byte verBuf[])
	{
		return;
	}

	/**
	 * Certificate files are named s<index>.<label> inside this folder, with the label written in
	 * decimal.
	 */
	public static String SSL_CERT_FOLDER = GlobalConstants.CurAppDir + "security";
	public static int g_CertLabel = 0;
	public static int g_CertIndx = 0;
	/**
	 * Label values: tested as bit flags by SslSelCerts_Api and matched exactly by
	 * SslSaveCertBuf_Api.
	 */
	public static int LOCAL_CERT_ROOT       = 0x0001;                //根证书
	public static int LOCAL_CERT_SUB        = 0x0002;                //分级证书
	public static int LOCAL_CRL             = 0x0100;                //CRL
	/**
	 * Deletes any old file, writes BufLen bytes of CertBuf and returns what WriteFile_Api returns.
	 * For example, index 3 with LOCAL_CRL (0x0100) writes security/s3.256 under CurAppDir. A label
	 * other than the three constants appends no file name.
	 */
	public static int SslSaveCertBuf_Api(int CertIndex,int CertLabel,byte[] CertBuf,int BufLen)
	{
		String path = SSL_CERT_FOLDER+"/";
		if(CertLabel == LOCAL_CERT_ROOT)
		{
			path = path+"s"+CertIndex+"."+LOCAL_CERT_ROOT;
		}
		if(CertLabel == LOCAL_CERT_SUB)
		{
			path = path+"s"+CertIndex+"."+LOCAL_CERT_SUB;
		}
		if(CertLabel == LOCAL_CRL)
		{
			path = path+"s"+CertIndex+"."+LOCAL_CRL;
		}
		//写之前先删除原文件
		FileApi.DelFile_Api(path);
		return FileApi.WriteFile_Api(path, CertBuf, 0, BufLen);
	}

	/**
	 * For each root or sub bit set in CertLabelS, a reported size of 0 for that index's file
	 * returns 2. Otherwise it records the choice and installs a certInfo whose CA stream is the
	 * root file. With neither bit set, nothing is checked and 0 is returned; LOCAL_CRL is never
	 * checked.
	 */
	public static int SslSelCerts_Api(int CertIndx,int CertLabelS)
	{
		int iRet = 2;
		String path = SSL_CERT_FOLDER+"/";
		if((LOCAL_CERT_ROOT & CertLabelS) != 0)
		{
			String newpath = path + "s" +CertIndx+"."+LOCAL_CERT_ROOT;
			iRet=FileApi.GetFileSize_Api(newpath);
			if(iRet == 0)
			{
				return 2;
			}
		}
		if((LOCAL_CERT_SUB & CertLabelS) != 0)
		{
			String newpath = path + "s" +CertIndx+"."+LOCAL_CERT_SUB;
			iRet=FileApi.GetFileSize_Api(newpath);
			if(iRet == 0)
			{
				return 2;
			}
		}

		g_CertLabel = CertLabelS;
		g_CertIndx = CertIndx;

		certInfo = new CertInfo() {
			@Override
			public InputStream getCAInputStream() {
				FileInputStream is;
				try
				{
					// The index is read from g_CertIndx when the stream is requested, not when
					// this object is built. Only the root file is opened, and a missing file gives
					// null.
					String path = SSL_CERT_FOLDER+"/"+"s" +g_CertIndx+"."+LOCAL_CERT_ROOT;
					File f = new File(path);
					if(!f.exists())
					{
						is = null;
					}
					else
					{
						is = new FileInputStream(f);
					}
				}
				catch (Exception e)
				{
					Log.writeLog(e);
					e.printStackTrace();
					is = null;
				}
				return is;
			}
		};
		return 0;
	}
	
	/**
	 * Host used by the last CommCheck connect, copied from the primary or backup settings: 16
	 * bytes for the IP text and 6 for the port.
	 */
	public static byte[] CurIp = new byte[16];
	public static byte[] CurPort = new byte[6];
	public static void CommGetCurIpPort_Api(byte[] ipBuf,byte[] portBuf)
	{
		ByteUtils.memcpy(ipBuf, CurIp);
		ByteUtils.memcpy(portBuf, CurPort);
	}
	/**
	 * 0 picks the primary host and 1 the backup. CommCheck_Api flips it after a failed connect and
	 * leaves the new value for later calls.
	 */
	public static int G_TelSel = 0;
	
	/**
	 * Chooses the mode automatically: WIFI when the active network is Wi-Fi, otherwise by
	 * subscriber-ID prefix through getOperator, and WIFI again if anything throws.
	 */
	public static void setCurComm()
	{
		try
		{
			if(isWifi())
			{
				StructConstants.G_CommPara.setCurCommMode(CommApi.WIFI);
			}
			else
			{
				StructConstants.G_CommPara.setCurCommMode(getOperator());
			}
		}
		catch (Exception e)
		{
			Log.writeLog(e);
			StructConstants.G_CommPara.setCurCommMode(CommApi.WIFI);
		}
	}
	private static boolean isWifi()
	{
		if(cmanager == null)
		{
			cmanager = (ConnectivityManager) AppContext.Context.getSystemService(AppContext.Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo activeNetInfo = cmanager.getActiveNetworkInfo();
		if(activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
		return true;
		return false;
	}
	/**
	 * Maps fixed subscriber-ID prefixes to GPRS or CDMA. A null ID or any unlisted prefix falls
	 * back to WIFI.
	 */
	private static int getOperator()
	{
		if(telephonyManager == null)
		{
			telephonyManager = (TelephonyManager)AppContext.Context.getSystemService(AppContext.Context.TELEPHONY_SERVICE);
		}
		String IMSI = telephonyManager.getSubscriberId();
		Log.writeLog("IMSI = "+IMSI);
		if(IMSI == null)
		{
			return WIFI;
		}
		else if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46004") || IMSI.startsWith("46007"))
		{
			return GPRS;
		}
		else if (IMSI.startsWith("46001") || IMSI.startsWith("46006"))
    	{
            return GPRS;
        }
		else if(IMSI.startsWith("46003") || IMSI.startsWith("46005") || IMSI.startsWith("46011"))
        {
            return CDMA;
        }
		else
		{
			return WIFI;
		}
	}
	/**
	 * Certificate source read by SSLconnect. Subclasses must supply the CA stream, while the
	 * client stream, client key and CA password default to null.
	 */
	public static abstract class CertInfo {
		public InputStream getClientInputStream() {
			return null;
		}

		public abstract InputStream getCAInputStream();

		public String getClientKey() {
			return null;
		}

		public String getCAPassword() {
			return null;
		}
	}

}

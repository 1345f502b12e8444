/*
 * Drives a CH34x USB serial adapter through one static driver. initUartDriver must run first to
 * build that driver, and open, send, receive and close all act on the same instance. A close
 * resets the baud field to 38400.
 */
package com.melmerio.trans.api;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.util.Log;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

public class UartOper extends Application {
	private static final String TAG = "UartOper";
	private static boolean isOpen = false;
	public static int baude = 38400;
	private static final String ACTION_USB_PERMISSION = "cn.wch.wchusbdriver.USB_PERMISSION";
	private static Context context;
	public static CH34xUARTDriver driver;

	public static void initUartDriver(Context contextIn) {
		context = contextIn;
		driver = new CH34xUARTDriver(
				(UsbManager) context.getSystemService(Context.USB_SERVICE),
				context, ACTION_USB_PERMISSION);
	}

	// 返回0正常 返回1表示设备未连接 返回2表示设备初始化失败
	public static int OpenUartPort(int baudrate, int dataBit, int stopBit,
			int parity, int flowControl) {
		// Closing first means a repeated open reinitializes the device instead of keeping an
		// earlier session.
		driver.CloseDevice();
		int retval = -1;
		if (!driver.ResumeUsbList()) {
			Log.i(TAG, "设备未连接");
			retval = 1;

		} else {
			if (!driver.UartInit()) {// 对串口设备进行初始化操作
				Log.i(TAG, "设备初始化失败");
				retval = 2;
			} else {
				driver.SetConfig(baudrate, (byte) dataBit, (byte) stopBit,
						(byte) parity, (byte) flowControl);
				isOpen = true;
				Log.i(TAG, "OpenUartPort");
				retval = 0;
			}
		}
		return  retval;
	}

	public static int CloseUartPort() {
		Log.i(TAG, "CloseUartPort");
		driver.CloseDevice();
		isOpen = false;
		baude = 38400;
		return 0;
	}

	// 返回0表示发送成功 -1发送失败
	public static int SendDatas(byte[] data, int len) {
		int sendlen = driver.WriteData(data, len);
		
		// A partial write counts as failure: writing 6 of 10 bytes returns -1.
		if (sendlen == len)
			return 0;
		else
			return -1;
	}

	// 返回0代表接收超时，其他值代表接收到的有效数据
	public static int RecvDatas(byte[] buf, int len,int ms) {
		int rcvlen = 0;
		// A null buffer or a non-positive length returns 0 at once, the same value as a timeout.
		if(buf==null||len<=0)
			return rcvlen;
		int TimerId = SystemApi.TimerSet_Api();
		// Polls ReadData until the timer reaches ms. The first positive read ends the loop, so one
		// call returns a single chunk, which can be shorter than len.
		while(SystemApi.TimerCheck_Api(TimerId, ms)==0)
		{
			int ret = driver.ReadData(buf, len);
			if(ret>0)
			{
				rcvlen = ret;
				break;
			}
		}
		return rcvlen;
	}
}

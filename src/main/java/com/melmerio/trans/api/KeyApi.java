/*
 * Single-slot keypad mailbox: SetKey_Api posts a code into the shared static KEYCODE, GetKey_Api
 * reads it and resets it to 0, and the wait methods poll GetKey_Api every 20 ms until a key
 * arrives or a timer runs out. Zero means no key, and a newer key overwrites one not yet read.
 * Each wait flushes first, so only keys posted after it starts count; the timed waits return -2 on
 * timeout.
 */
package com.melmerio.trans.api;

public class KeyApi {
    public static int KEYCODE = 0;

	public static void KBFlush_Api(){
		KEYCODE = 0;
	}

	// Maps raw keypad scan codes to key values
	private static int KeyValueSwitch(char c){
        switch (c){
			case 0x08:
				c = 0x1B;
				break;
			case 0x0B:
				c = 0x05;
				break;
			case 0x14:
				c = 0x14;
				break;
			case 0x15:
				c = 0x18;
				break;
			case 0x1C:
				c = '\r';
				break;
			case 0x2A://'*'
				c = '*';
				break;
			case 0x3A:
				c = '#';
				break;
			case 0x3C:
				c = 0x06;
				break;
			case 0x67:
				c = '\n';
				break;
			case 0x6C:
				c = 0x0B;
				break;
			case 0x71:
				c = 0x02;
				break;
			case 0x75:
				c = 0x08;
				break;
			case 0x77:
				c = 0x0C;
				break;
			case 0x79:
				c = 0x03;
				break;
			case 0x81:
				c = 0x10;
				break;
			case 0x89:
				c = 0x01;
				break;
			case 0x8A:
				c = 0x09;
				break;
			case 0x8B:
				c = 0x15;
				break;
			case 0x8D:
				c = 0x19;
				break;
			case 0x8F:
				c = 0x04;
				break;
			case 0xE6:
				c = 0x07;
				break;
			case 0xE8:
				c = '\r';
				break;
			default:
				break;
		}
		return c;
	}

	/**
	 * The read and the clear both run under the class lock, as SetKey_Api does, so a key posted by
	 * SetKey_Api cannot land between them and be wiped.
	 */
	public static synchronized int GetKey_Api(){
		int key = KEYCODE;
		if(0!=key){
			KBFlush_Api();
		}
		return key;
	}

	public static synchronized void SetKey_Api(int key){
		KEYCODE = key;
	}

	/**
	 * The key or -2 from WaitAnyKey_Api is dropped, so the caller only learns that the wait ended.
	 */
	public static void TipAndWaitEx_Api(String text) {
		LcdApi.ScrDisp_Api(0, 0, text, 0);
		WaitAnyKey_Api(10);
	}

	public static int WaitKey_Api(){
		int key = 0;
		KBFlush_Api();
		while(true){
			key=GetKey_Api();
			if(key!=0){
				return key;
			}
			sleep();
		}
	}

	public static int WaitAnyKey_Api(int iTimeOut) {
		int timerId = SystemApi.TimerSet_Api();
		int key = 0;
		KBFlush_Api();
		while (true) {
			key = GetKey_Api();
			if (key != 0) {
				return key;
			}
			// iTimeOut is scaled by 1000 before the check, so 10 is passed as 10000.
			if (SystemApi.TimerCheck_Api(timerId, iTimeOut * 1000) == 1) {
				return -2;
			}
			sleep();
        }
	}

	private static void sleep() {
		try {
			// An interruption is printed and swallowed, so the calling wait loop carries on.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static int WaitEnterAndEscKey_Api(int timeOut){
			int timerId = SystemApi.TimerSet_Api();
			int key = 0;
			KBFlush_Api();
			while(true){
				key = GetKey_Api();
				// Only 123 and 125 end the wait, the codes KeyListener posts on cancel and enter;
				// other keys are consumed by GetKey_Api and ignored, and the timer keeps counting
				// from the start.
				if (key == 123 || key == 125) {
					break;
				}
				if(SystemApi.TimerCheck_Api(timerId, timeOut*1000) == 1){
					return -2;
				}
				sleep();
			}
			return key;
	}
	/**
	 * Like WaitEnterAndEscKey_Api, but any other key restarts the timer, so the limit counts idle
	 * time: with timeOut 10, a digit at 8 s pushes the -2 out to 18 s.
	 */
	public static int WaitKey_Api(int timeOut){
		int timerId = SystemApi.TimerSet_Api();
		int key = 0;
		KBFlush_Api();
		while(true){
			key = GetKey_Api();
			if(key == 123 || key == 125) {
				break;
			}
			if(SystemApi.TimerCheck_Api(timerId, timeOut*1000) == 1){
				return -2;
			}
			if(key!=0){
				timerId = SystemApi.TimerSet_Api();
			}
			sleep();
		}
		return key;
	}
}

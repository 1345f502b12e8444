/*
 * Provides phone, speaker and microphone entry points whose bodies are all empty and ignore their
 * arguments. The void methods do nothing, PhoneStaQurry_Api and PhoneTelDail_Api return 1, and
 * TelephoneEvent_Api returns 0.
 */
package com.melmerio.trans.api;

public class PhoneFunApi {
	public static void PhoneHookDisable_Api() {

	}

	public static void PhoneHookEnable_Api() {

	}

	public static int PhoneStaQurry_Api(byte[] DataOut, byte[] DataOutLen) {

		return 1;
	}

	public static void PhoneHookDeal_Api() {

	}

	public static int PhoneTelDail_Api(int TelNum) {

		return 1;
	}

	public static void SpkOpen_Api() {

	}

	public static void SpkClose_Api() {

	}

	public static void SpkSoundSet_Api(int level) {

	}

	public static void CloseSound_Api() {

	}

	public static void PhoneMicSet_Api(int Level) {

	}

	public static int TelephoneEvent_Api(int result) {

		return 0;

	}

	public static void DispPhoneIcon_Api(int x, int y) {

	}
}

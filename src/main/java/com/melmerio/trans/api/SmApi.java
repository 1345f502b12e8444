/*
 * Holds slot constants and state for SM algorithm calls. The slot setter records the chosen slot
 * and powers up a card there when the slot number is low enough. SM4 work is handed to MathsApi.
 */
package com.melmerio.trans.api;

public class SmApi {
	private static final int SMSLOT_INBOARD		= 254;
	private static final int SMSLOT_NULL		= 255;
	private static final int SMSLOT_PED			= 253;
	private static final int SMSLOT_PP			= 252;
	private static final int SMSLOT_SOFT		= 251;
	
	private static 	int		g_smpsam_slot 		= SMSLOT_NULL;
	private static 	int		gPinpadSmMode 		= SMSLOT_INBOARD;
	private static 	int 	Sm2KeyGen 			= 0;

	private static 	byte[] 	PvKey 				= new byte[128];
	private static 	byte[] 	puKey 				= new byte[128];
	private static final int CURVE_TYPE_SM = 0x01;

	public static int SMSetSlot_Api(int slot)
	{
		byte[] atr = new byte[256];
		byte[] atrLen = new byte[4];
		int iret=0;
		// The slot is stored before any check, so it is kept even when card init fails or no init
		// is attempted.
		g_smpsam_slot=slot;	
		// Only slots below 207 get an IccInit call, with VccMode 2; higher values such as the 251
		// to 255 constants return 0 at once.
		if(slot<207)
		{
			iret=IcApi.IccInit_Api(slot, 2, atr, atrLen);
			if(iret!=0)
			{
				// Any nonzero init code collapses to 1.
				return 1; 
			}
			else
			{
				return 0;
			}            			
		}
		return 0;
	}

	public static int SM2Init_Api(int curveType)
	{
		return 0;
	}
	public static int SM2Verify_Api(byte[] userid,int useridLen,byte[] publicKey,byte[] signData,byte[] msg,int msgLen)
	{
		return 1;
	}

	public static int SM3Hash_Api(byte[] data,int n,byte[] h)
	{
		return 1;
	}
	public static int Sm2Sign_Api(byte[] UserId,int UserIdLen,byte[] PublicKey,byte[] PrivateKey,byte[] Sign,byte[] Msg, int MsgLen)
	{
		return 1;
	}
	public static int SmGetRand_Api(int Lc, byte[] Rand)
	{
		return 1;
	}
	public static int Sm1_Api(byte[] Input, int InputLen, byte[] Output, byte[] Smkey, int Mode)
	{
		return 1;
	}

	public static int Sm2ExportPK_Api(int Type, byte[] Output)
	{
		return 1;
	}
	public static int Sm4_Api(byte[] Source, int SourceLen, byte[] Dest, byte[] Inkey, int Flag)
	{
		return MathsApi.Sm4Calc_Api(Source, SourceLen, Dest, Inkey, Flag);
	}
}

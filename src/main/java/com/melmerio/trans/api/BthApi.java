/*
 * Presents a Bluetooth API whose results depend only on the arguments and one static open flag; no
 * method touches a device. BthOpen_Api and BthClose_Api set and clear OpenFlag, and BthCheck_Api
 * reports it. The other methods return fixed codes from a local result that starts at 0.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.struct.BthConfig;
import com.melmerio.trans.api.struct.BthConnectInf;

public class BthApi {

    private static int OpenFlag = 0;

    public static int BthOpen_Api() {
        int reRet = 0;
        // A second open while the flag is set returns 0 without changing anything.
        if (OpenFlag == 1)
            return reRet;

        if (reRet == 0) {
            OpenFlag = 1;
            reRet = 0;
        } else
            reRet = -1;

        return reRet;
    }

    public static int BthClose_Api() {
        int reRet = 0;

        if (reRet == 0) {
            OpenFlag = 0;
            reRet = 0;
        } else
            reRet = -1;

        return reRet;
    }

    public static int BthGetConfig_Api(BthConfig pCfgOut) {
        int reRet = 0;

        // reRet is still 0 here, so the first branch is taken and 0 is returned; pCfgOut is not
        // filled.
        if (reRet == 0)
            reRet = 0;
        else if (reRet == 1)
            reRet = -1;
        else if (reRet == 2)
            reRet = -2;
        else if (reRet == 4)
            reRet = -3;
        else if (reRet == 3)
            reRet = -4;
        else if (reRet == 5)
            reRet = -5;
        else if (reRet == 6)
            reRet = -6;
        else
            reRet = -7;
        return reRet;
    }

    public static int BthSetConfig_Api(BthConfig pCfgIn) {
        int reRet = 0;

        // Returns 0xEE for a null config and 0 otherwise.
        if (pCfgIn == null)
            return 0xEE;

        if (reRet == 0)
            reRet = 0;
        else if (reRet == 1)
            reRet = -1;
        else if (reRet == 2)
            reRet = -2;
        else
            reRet = -4;

        return reRet;
    }

    public static int BthCheck_Api(BthConnectInf bthConFun) {
        // Returns 1 while OpenFlag is set and 0 otherwise; bthConFun is not read.
        if (OpenFlag == 0)
            return 0;

        return 1;
    }

    public static int BthSendData_Api(byte[] pszDataIn, int nInLen) {
        int reRet = 0;

        // The sent count here is 0, so only nInLen 0 gives 0, and any other length gives -1.
        if (reRet == nInLen)
            reRet = 0;
        else
            reRet = -1;

        return reRet;
    }

    public static int BthRecvData_Api(byte[] pszDataOut, int nOutMaxLen, int nWaitMs) {
        int reRet = 0;

        // Returns 0 in every case, for a null buffer, for nOutMaxLen past its length, or
        // otherwise; nothing is written to pszDataOut.
        if (pszDataOut == null || nOutMaxLen > pszDataOut.length)
            return 0;

        return reRet;
    }

    public static int BthClrBuffer_Api() {
        int reRet = 0;

        // The count is 0, so the loop body never runs and 0 is returned at once.
        while (reRet > 0) {
        }
        return reRet;
    }

    public static int BthDisconnect_Api() {
        int reRet = 0;

        // Returns 0 after BthClrBuffer_Api; OpenFlag is left unchanged, so BthCheck_Api still
        // reports 1 after a disconnect if the flag was set.
        if (reRet == 0) {
            BthClrBuffer_Api();
            reRet = 0;

        } else
            reRet = -1;
        return reRet;
    }

}

/*
 * Fixed-result app-switching calls: the three queries return 1 without using their arrays, and
 * SwitchApp_Api has an empty body.
 */
package com.melmerio.trans.api;

public class Manage {

    public static int GetNextAppNamelib(byte[] OutAppName){
        return 1;
    }

    public static void SwitchApp_Api(byte[] lpNextName, byte[] lpIn, int lpInLen){

    }

    public static int GetMulAppInfo_Api(byte[] OutInfo, byte[] OutInfoLen){
        return 1;
    }

    public static int GetBeforAppName_Api(byte[] OutAppName){
        return 1;
    }
}

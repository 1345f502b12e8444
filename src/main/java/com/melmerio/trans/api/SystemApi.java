/*
 * Static system API for a terminal app. The public SystemInit_Api overloads pass the application
 * context and an optional status callback to SdkApi. They then store the context and the app
 * directory parsed from argr, which SetContext and FormatFileSystem_Api read later, start file
 * logging and run native init. Most other methods forward to SdkApi's system handler; each catches
 * RemoteException, prints it and returns a fixed default such as null, false, 1 or -1. Local logic
 * covers BCD date and time conversion, a 31-bit millisecond timer pair, recursive deletion of the
 * app's parent directory, a framed serial exchange that stores a PIN pad serial number, and an
 * INI-style environment file.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IApkInstallResultAIDL;
import com.melmerio.appsdk.api.interfaces.ISystemUpdate;
import com.melmerio.appsdk.client.ISdkStatue;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.base.interfaces.ISystemOper;
import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.DateUser;
import com.melmerio.trans.api.struct.TCpoint;
import com.melmerio.trans.api.struct.TimeUser;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SystemApi {


    /**
     * Reported under the key "APICORE_VER" by both GetVersion_Api and GetAllVersion_Api; its 15
     * characters set the length byte GetVersion_Api writes.
     */
    private static final String APICORE_VERSION = "V0000C218020600";
    /**
     * Assigned twice during init: once directly in the four-argument SystemInit_Api and again
     * through SetContext with the same context.
     */
    private static Context mContext;

    /**
     * Live environment file in the app path; GetEnv_Api and IsEnvParam_Api read it and
     * ClearEnvParam_Api deletes it.
     */
    private static final String EnvName = "param.env";
    /**
     * PutEnv_Api writes every value here, and a "RECOVERENV" request renames this file over
     * param.env.
     */
    private static final String EnvNameBk = "paramBk.env";
    private static String BACK_PARAM_FILE = "";
    /**
     * INI section name: GetEnv_Api and PutEnv_Api use it as the section, and IsEnvParam_Api
     * searches for it wrapped in square brackets.
     */
    private static String POSPARAMCONTENT = "POSPARAMCONTENT";
    static int mbuzzTimer = 0;
    static int mTimeOut = 0;
    static int mbeepOpen = 0;

    /*----------------------------------------------------------------------------
    *函数名称: int ReadAppInfo_Api(int AppNo, byte[] ai )
    *功    能: 读取指定应用程序的基本信息
    *入口参数: AppNo：应用程序的索引号
    *出口参数: ai：应用程序信息
    *返    回: 0：成功
    *         2：文件系统异常
    *         4：应用程序未安装
    *         238：应用程序索引号错误
    /*----------------------------------------------------------------------------*/
    public static int ReadAppInfo_Api(int AppNo, byte[] ai ) {
    // Returns 1 for every AppNo and leaves ai unchanged.
    return 1;
    }

    /*----------------------------------------------------------------------------
    *函数名称: int RunApp_Api(int AppNo)
    *功    能: 调用系统主菜单运行指定的应用程序
    *入口参数: AppNo：应用程序的索引号
    *出口参数: 无
    *返    回：0：成功
    *         2：文件系统异常
    *       	6：字库文件异常
    *         238：应用程序索引号错误
    /*----------------------------------------------------------------------------*/
    public static int RunApp_Api(int AppNo) {
    // Returns 1 for every AppNo.
    return 1;
    }

    /*----------------------------------------------------------------------------
    *函数名称: int SystemInit_Api(int argc, byte[] argr)
    *功    能: 初始化系统
    *入口参数: argc:应用程序的参数个数
    *         argr:应用程序的参数
    *出口参数: 无
    *返    回：0
    /*----------------------------------------------------------------------------*/
    private static int SystemInit_Api(int argc, byte[] argr)
    {
        // The argument bytes are read as the current app directory path; FormatFileSystem_Api
        // later cuts it at its last '/', and SetContext hands it to the file log.
        GlobalConstants.CurAppDir = CommonConvert.BytesToString(argr);
        if((GlobalConstants.CurAppDir != null) || !"".equals(GlobalConstants.CurAppDir)) {
            GlobalConstants.CurAppDir=GlobalConstants.CurAppDir.trim();
        }

        // Native init receives the same raw argc and argr, not the trimmed directory string.
        JFun.SystemInit_jni(argc, argr);
        return 0;
    }
    /*----------------------------------------------------------------------------
    *函数名称: int SystemInit_Api(int argc, byte[] argr, Context context)
    *功    能: 初始化系统
    *入口参数: argc:应用程序的参数个数
    *         argr:应用程序的参数
    *         context:上下文
    *出口参数: 无
    *返    回：0
    /*----------------------------------------------------------------------------*/
    public static int SystemInit_Api(int argc, byte[] argr, Context context)
    {
        // Delegates with a null status callback, so SdkApi is initialised without a status
        // listener.
        return SystemInit_Api(argc,argr,context,null);
    }

    /*----------------------------------------------------------------------------
    *函数名称: int SystemInit_Api(int argc, byte[] argr, Context context, ISdkStatue sdkStatue)
    *功    能: 初始化系统
    *入口参数: argc:应用程序的参数个数
    *         argr:应用程序的参数
    *         context:上下文
    *         sdkStatue:SDK状态回调
    *出口参数: 无
    *返    回：0
    /*----------------------------------------------------------------------------*/
    public static int SystemInit_Api(int argc, byte[] argr, Context context, ISdkStatue sdkStatue)
    {
        // SdkApi gets the application context, while the context as passed, which may be an
        // Activity, is what AppContext and mContext keep.
        SdkApi.getInstance().init(context.getApplicationContext(),sdkStatue);
        AppContext.Context = context;
        SystemApi.mContext = context;

        GlobalConstants.CurAppDir = CommonConvert.BytesToString(argr);
        if((GlobalConstants.CurAppDir != null) || !"".equals(GlobalConstants.CurAppDir)) {
            GlobalConstants.CurAppDir=GlobalConstants.CurAppDir.trim();
        }

        // Only a context object that itself implements EventCallback becomes the event receiver;
        // otherwise AppContext.EventCall keeps its previous value.
        if(context instanceof EventCallback){
            AppContext.EventCall = (EventCallback) context;
        }
        CommApi.initWlsComm();
        // Must run after CurAppDir is assigned above, because SetContext starts the file log with
        // CurAppDir; reordering would log under an old or null directory.
        SystemApi.SetContext(context);
        // The private overload parses argr into CurAppDir a second time, then calls native init
        // and returns 0.
        return SystemInit_Api( argc, argr);
    }

	/*----------------------------------------------------------------------------
	*函数名称: int SetTime_Api(DateUser Dt,TimeUser tm)
	*功    能: 设置系统日期、时间
	*入口参数: Dt:日期
	*         Tm:时间
	*出口参数：无
	*返    回：写入成功或者失败，参数为空返回238，参数无效返回1
	/*----------------------------------------------------------------------------*/
	public static int SetTime_Api(DateUser Dt,TimeUser Tm)
	{
	    // Each range check below returns this 1, so every invalid field gives 1, while null
	    // arguments give 0xee (238) and a valid call returns the remote result.
	    int result = 1;
	    int Ret = 1;
		// Packed BCD layout: bytes 0-1 year, then one byte each for month, day, hour, minute and
		// second. For example, hour 14, minute 7 and second 9 become 0x14 0x07 0x09 in bytes 4 to
		// 6.
		byte[] bcdtime = new byte[7];
		byte[] bcdtem = new byte[2];

		if (Dt == null || Tm == null) {
            result = 0xee;
        } else {
            // Year must be 2000-2049 and day only 1-31, so day 31 passes this check for every
            // month.
            if (Dt.getYear() < 2000 || Dt.getYear() > 2049)
                return result;
            if ((Dt.getMon() > 12)||(Dt.getMon() <= 0))
                return result;
            if ((Dt.getDay() > 31)||(Dt.getDay() <= 0))
                return result;
            // Day of week may be 0-7 but is not written into bcdtime, so it does not reach the
            // remote call.
            if ((Dt.getDow() > 7)||(Dt.getDow() < 0))
                return result;
            if ((Tm.getHour() > 23)||(Tm.getHour() < 0))
                return result;
            if ((Tm.getMin() > 59)||(Tm.getMin() < 0))
                return result;
            if ((Tm.getSec() > 59)||(Tm.getSec() < 0))
                return result;
                //年
                MathsApi.LongToBcd_Api(bcdtem, Dt.getYear(), 2);
                // bcdtem is reused for every field: the year fills both bytes, and later one-byte
                // conversions copy only byte 0.
                ByteUtils.memcpy(bcdtime, 0, bcdtem, 0, 2);
                //月
                MathsApi.LongToBcd_Api(bcdtem, Dt.getMon(), 1);
                ByteUtils.memcpy(bcdtime, 2, bcdtem, 0, 1);
                //日
                MathsApi.LongToBcd_Api(bcdtem, Dt.getDay(), 1);
                ByteUtils.memcpy(bcdtime, 3, bcdtem, 0, 1);
                //时
                MathsApi.LongToBcd_Api(bcdtem, Tm.getHour(), 1);
                ByteUtils.memcpy(bcdtime, 4, bcdtem, 0, 1);
                //分
                MathsApi.LongToBcd_Api(bcdtem, Tm.getMin(), 1);
                ByteUtils.memcpy(bcdtime, 5, bcdtem, 0, 1);
                //秒
                MathsApi.LongToBcd_Api(bcdtem, Tm.getSec(), 1);
                ByteUtils.memcpy(bcdtime, 6, bcdtem, 0, 1);
			    // The 7 BCD bytes become a 14-digit ASCII string, the same yyyyMMddHHmmss layout
			    // GetSysTime_Api formats.
			    String dt=CommonConvert.bcdToASCString(bcdtime);
                try {
                    // If the remote call throws, Ret stays 1, so the caller sees the same code as
                    // an invalid argument.
                    Ret = SdkApi.getInstance().getSystemHandler().SetTime_Api(dt);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

			    result=  Ret;
		}

		return result;
    }
    /*----------------------------------------------------------------------------
    *函数名称: int GetTime_Api(DateUser Dt,TimeUser tm)
    *功    能: 获得系统日期、时间
    *入口参数: 无
    *出口参数：Dt:日期
    *         Tm:时间
    *返    回：0
    /*----------------------------------------------------------------------------*/
    public static int GetTime_Api(DateUser Dt, TimeUser Tm)
    {
        // GetSysTime_Api fills bytes 0-6 with BCD date and time and byte 7 with the day of week;
        // the rest stays zero.
        byte[] sysTime = new byte[30];

        GetSysTime_Api(sysTime);
        byte[] temp = new byte[10];
        // Each field is copied into a fresh zeroed 10-byte buffer before BCD decoding, with length
        // 2 for the year and 1 for each other field.
        ByteUtils.memcpy(temp, ByteUtils.subBytes(sysTime, 0, 2));
        Dt.setYear((short) MathsApi.BcdToLong_Api(temp, 2));
        temp = new byte[10];
        ByteUtils.memcpy(temp, ByteUtils.subBytes(sysTime, 2, 1));
        Dt.setMon((byte) MathsApi.BcdToLong_Api(temp, 1));
        temp = new byte[10];
        ByteUtils.memcpy(temp, ByteUtils.subBytes(sysTime, 3, 1));
        Dt.setDay((byte) MathsApi.BcdToLong_Api(temp, 1));
        temp = new byte[10];
        ByteUtils.memcpy(temp, ByteUtils.subBytes(sysTime, 4, 1));
        Tm.setHour((byte) MathsApi.BcdToLong_Api(temp, 1));
        temp = new byte[10];
        ByteUtils.memcpy(temp, ByteUtils.subBytes(sysTime, 5, 1));
        Tm.setMin((byte) MathsApi.BcdToLong_Api(temp, 1));
        temp = new byte[10];
        ByteUtils.memcpy(temp, ByteUtils.subBytes(sysTime, 6, 1));
        Tm.setSec((byte) MathsApi.BcdToLong_Api(temp, 1));

        // Copied as is from byte 7, so Dt gets 0 for Sunday through 6 for Saturday.
        Dt.setDow(sysTime[7]);

        // Always returns 0; Dt and Tm must be non-null, since they are written without checks.
        return 0;
    }

    /*----------------------------------------------------------------------------
	*函数名称: void SetContext(Context Context)
	*功    能: 设置上下文
	*入口参数: Context：上下文
	*出口参数：无
	*返    回：无
	/*----------------------------------------------------------------------------*/
     public static void SetContext(Context Context){
     mContext = Context;
     // Starts file logging with the current CurAppDir, so calling this before SystemInit_Api uses
     // whatever directory value is set at that moment.
     FileSer.initFileLogBroard(mContext, GlobalConstants.CurAppDir);
     }

    /*----------------------------------------------------------------------------
    *函数名称: void GetSysTime_Api(byte[] Buf)
    *功    能: 获取系统时间
    *入口参数: Buf
    *出口参数：无
    *返    回：无
    *---------------------------------------------------------------------------*/
    public static void GetSysTime_Api(byte[] Buf){
        // A null Buf is ignored and nothing is written.
        if (Buf != null) {
            Date d = new Date();
            // The 14-digit local time string is packed into 7 BCD bytes at the start of Buf, so
            // Buf needs at least 8 bytes, including the day-of-week byte.
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = sf.format(d);
            byte[] temp = CommonConvert.ascStringToBCD(date);
            ByteUtils.memcpy(Buf, temp);
            Calendar cal = Calendar.getInstance();
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 stores 0-6.
            Buf[7] = (byte) (dayOfWeek - 1);
        }
    }
    /*----------------------------------------------------------------------------
    *函数名称:  int TimerSet_Api(void)
    *功    能: 定时器计数开启，大约每隔一毫秒加1
    *入口参数：无
    *出口参数：无
    *返    回：计数值
    *---------------------------------------------------------------------------*/
    public static int TimerSet_Api(){
        long TimeId = System.currentTimeMillis();
        // Masking keeps the low 31 bits, so the count is never negative and wraps to 0 after 2^31
        // ms, about 24.8 days.
        return (int) (TimeId&0x7fffffff);
    }


    /*----------------------------------------------------------------------------
    *函数名称: bool TimerCheck_Api(int Timeid, int ms)
    *功    能: 判断Timeid到现在是否已经过了ms毫秒时间
    *入口参数: Timeid:定时器计数开启后的计数值
    *         ms:要判断到现在是否大于等于ms的毫秒数
    *出口参数：
    *返    回：现在时间是否大于等于ms的毫秒数
    *---------------------------------------------------------------------------*/
    public static int TimerCheck_Api(int Timeid, int ms)
    {
        // The difference is kept to the same 31 bits, so it stays right when the count wraps. With
        // Timeid 1000, a current value of 31000 and ms 30000, the result is 1.
        int CurTime = (int)((System.currentTimeMillis())&0x7fffffff);
        // ms is masked too, so a negative ms such as -1 becomes 0x7fffffff and the check
        // effectively never passes.
        int TimeMS = ms&0x7fffffff;
        // Wrap example: Timeid 0x7ffffff0 and a current value of 0x10 give (0x10 - 0x7ffffff0) &
        // 0x7fffffff = 0x20, so 32 ms have elapsed.
        return (((CurTime - Timeid)&0x7fffffff) >= TimeMS ? 1 : 0);
    }

    /*----------------------------------------------------------------------------
    *函数名称: void Beep_Api(int flag)
    *功    能: 蜂鸣器发声
    *入口参数：flag
    *出口参数：无
    *返    回：无

    *---------------------------------------------------------------------------*/
    public static void Beep_Api(int flag) {
        try {
            // A RemoteException is only printed; the caller gets no indication that the beep
            // failed.
            SdkApi.getInstance().getSystemHandler().Beep_Api(flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /*----------------------------------------------------------------------------
       *函数名称: void stopBeep_api(void)
       *功    能: 蜂鸣器关闭
       *入口参数：无
       *出口参数：无
       *返    回：无

       *---------------------------------------------------------------------------*/
    public static void stopBeep_api(){
        try {
            SdkApi.getInstance().getSystemHandler().stopBeep_api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /*----------------------------------------------------------------------------
    *函数名称: void Beef_Api(int ucMode, int DlyTime)
    *功    能: 蜂鸣器发声
    *入口参数：ucMode:响声模式
    *         DlyTime:响声间隔时间(ms)
    *出口参数：无
    *返    回：无
    *---------------------------------------------------------------------------*/
    public static void Beef_Api(int ucMode, int DlyTime)
    {
        try {
            SdkApi.getInstance().getSystemHandler().Beef_Api(ucMode,DlyTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /*----------------------------------------------------------------------------
    *函数名称: void PlaySound_Api(int SoundNum, int SoundVolume)
    *功    能: 播放语音
    *入口参数：
    *出口参数：无
    *返    回：无
    *---------------------------------------------------------------------------*/
    private static SoundPool soundPool;
    /**
     * Produces no sound and ignores both arguments.
     */
    public static void PlaySound_Api(int SoundNum, int SoundVolume){
    }
    /*----------------------------------------------------------------------------
    *函数名称: void Delay_Api(int ms)
    *功    能: 延时
    *入口参数：ms:延时毫秒数
    *出口参数：
    *返    回：
    *---------------------------------------------------------------------------*/
    public static void Delay_Api(int ms){
        try {
            // Blocks the calling thread. An interrupt ends the sleep early, and because the
            // exception is caught here, the thread's interrupt status is left cleared.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /*----------------------------------------------------------------------------
    *函数名称: int FormatFileSystem_Api(int Flag)
    *功    能: 格式化文件系统
    *入口参数：Flag:格式化模式，1 - 初始化模式（清除所有内容）
    *出口参数：
    *返    回：0:成功， -1:失败， 1:未格式化
    *---------------------------------------------------------------------------*/
    public static int FormatFileSystem_Api(int Flag){
        int res =1;
        // Only Flag 1 deletes anything; any other value returns 1 without touching files.
        if(Flag==1) {
            // The parent of CurAppDir is removed, for example "a/b/c" leads to deleting "a/b" and
            // everything under it. CurAppDir must be non-null and contain '/', or substring
            // throws.
            int lastIndex = GlobalConstants.CurAppDir.lastIndexOf('/');
            String tempCurAppDir = GlobalConstants.CurAppDir.substring(0, lastIndex);
            File file = new File(tempCurAppDir);
            // Returns 0 when the whole tree is gone and -1 when any deletion failed.
            res = deleteDir(file) ? 0 : -1;

        }

        return res;
    }

    /**
     * Depth-first delete: each child is removed before its directory, because File.delete fails on
     * a non-empty directory. A path that does not exist counts as success, and the first failure
     * stops the walk, leaving the remaining entries in place.
     */
    public static boolean deleteDir(File aFile)
    {
        if (!aFile.exists())
        {
            return true;
        }
        if (aFile.isDirectory())
        {
            String[] children = aFile.list();
            // 递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++)
            {
                boolean success = SystemApi.deleteDir(new File(aFile, children[i]));
                if (!success)
                {
                    return false;
                }
            }
        }
        // Plain files are deleted directly; a directory reaches this line only after all its
        // children were removed.
        return aFile.delete();
    }

    /*----------------------------------------------------------------------------
    *函数名称: int GetVersion_Api(byte[] lpOut, byte[] VersionNum)
    *功    能: 获取版本信息
    *入口参数：
    *出口参数：lpOut:版本信息字符串
    *         VerionNum:API版本号
    *返    回：0,成功
    *---------------------------------------------------------------------------*/
    public static int GetVersion_Api(byte[] lpOut, byte[] VersionNum)
    {
        int position = 0;
        // Layout: bytes 0-10 hold the tag "APICORE_VER", bytes 11-19 are left as they were, byte
        // 20 holds the length, and the version follows from byte 21. With the 15-character
        // constant, byte 20 is 15 and the text fills bytes 21-35, so lpOut needs at least 36
        // bytes.
        ByteUtils.memcpy(lpOut, position, CommonConvert.StringToBytes("APICORE_VER"), 0, 11);
        position += 20;
        byte[] version = CommonConvert.StringToBytes(APICORE_VERSION);
        lpOut[position] =(byte) ByteUtils.strlen(version) ;
        position +=1;
        ByteUtils.memcpy(lpOut, position, version, 0, ByteUtils.strlen(version));
        C.int2lArry(VersionNum, 1);

        return 0;
    }

    /*----------------------------------------------------------------------------
    *函数名称: Bundle GetAllVersion_Api();
    *功    能: 获取所有版本集合
    *入口参数：
    *出口参数：
    *返    回：所有版本集合
    *---------------------------------------------------------------------------*/
    public static Bundle GetAllVersion_Api(){
        Bundle bundle = new Bundle();
        // The local core version goes in first, so if the remote bundle carries the same key,
        // putAll replaces it.
        bundle.putString("APICORE_VER", APICORE_VERSION);

        try {
            Bundle server =   SdkApi.getInstance().getSystemHandler().GetAllVersion_Api();
            bundle.putAll(server);

        } catch (RemoteException e) {
            // When the remote call throws, the returned bundle holds only the APICORE_VER entry.
            e.printStackTrace();
        }
        return bundle;
    }

    public static String getMachineType_Api(){
        // Stays null when the remote call throws.
        String machineType = null;
        try {
            machineType = SdkApi.getInstance().getSystemHandler().getMachineType_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return machineType;
    }

    public static int StartJumpSec_Api() {
        // Returns 0 and does nothing else.
        return 0;
    }

    public static void StopJumpSec_Api() {
    }

    // 组包发送：0x02 + 命令 + 长度(2字节) + 数据 + 异或校验
    private static int sendPacket(int port,byte cmd_type,byte[] cmd_data,int SndLen)
    {
        int i;
        byte[] tempbuf = new byte[100];
        int idx = 0;
        byte ch,crc;

        // The XOR checksum covers the command byte, both length bytes and the data, but not the
        // leading 0x02. Example: command 'U' (0x55), length 1 and data 0x00 give the frame 02 55
        // 00 01 00 54, since 0x55^0x00^0x01^0x00 = 0x54.
        crc = 0;
        tempbuf[idx++] = 0x02;
        tempbuf[idx++] = cmd_type;
        crc ^= cmd_type;
        // Length is written high byte first, so SndLen 6 becomes 0x00 0x06.
        ch = (byte)(SndLen/256);
        tempbuf[idx++] = ch;
        crc ^= ch;
        ch = (byte)(SndLen%256);
        crc ^= ch;
        tempbuf[idx++] = ch;

        for(i=0; i<SndLen; i++)
        {
            tempbuf[idx++] = cmd_data[i];
            crc ^= cmd_data[i];
        }
        tempbuf[idx++] = crc;
        // Frame size is SndLen + 5: the start byte, the command, two length bytes and the
        // checksum.
        int ret = Rs232Api.PortSends_Api(port,tempbuf,SndLen+5);

        // On a send error the port is closed here, so callers that return -1 right after a failed
        // sendPacket do not close it again.
        if(ret !=0)
        {
            Rs232Api.PortClose_Api(port);
            return -1;
        }
        else return 0;
    }

    /*----------------------------------------------------------------------------
    *函数名称: int DownLoadSn_Api(int port)
    *功    能: 通过串口接收并保存密码键盘SN
    *入口参数：port:串口号，0或1
    *出口参数：无
    *返    回：0:成功，1:保存SN失败，-1:发送失败，-2:超时，-3:串口号错误，123:按键取消
    *---------------------------------------------------------------------------*/
    public static int DownLoadSn_Api(int port)
    {
        // Only ports 0 and 1 are accepted; any other value returns -3 before the port is opened.
        if(port != 0 && port != 1)
            return -3;
        Rs232Api.PortOpen_Api(port);
        Rs232Api.PortReset_Api(port);
        Rs232Api.PortSetBaud_Api(port,115200,8,0,1);

        byte[] SendBuf = new byte[10];
        byte[] RecvBuf;
        // The loop runs until 30000 ms have passed since this count, polling the keypad and the
        // port on each pass, then closes the port and returns -2.
        int     time = SystemApi.TimerSet_Api();
        byte[] SnBuf = new byte[40];
        while(SystemApi.TimerCheck_Api(time,30000) != 1)
        {
            // Key code 123 cancels the exchange; the key is checked before every receive, so
            // cancelling takes effect within one receive wait.
            if(KeyApi.GetKey_Api() == 123){
                Rs232Api.PortClose_Api(port);
                return 123;
            }
            // A new buffer is used on each pass, and only the bytes from a single receive are
            // parsed, starting at RecvBuf[0].
            RecvBuf = new byte[100];
            int nLen = Rs232Api.PortRecv_Api(port,RecvBuf,100,100);
            if(nLen>0)
            {
                switch(RecvBuf[0])
                {
                    case 0x02:
                        if(RecvBuf[1] == 'T')
                        {
                            // A 'T' request is answered with a 'T' frame carrying the 6 bytes
                            // "V32G00". If the send fails, sendPacket has already closed the port.
                            if(sendPacket(port,(byte)'T',"V32G00".getBytes(),6)!=0)
                                return -1;
                        }
                        else if(RecvBuf[1] == 'U')
                        {
                            // The SN length comes as two raw digit values, tens then units, not
                            // ASCII: bytes 1 and 2 give 12. Frames whose length is negative, above
                            // 38 or beyond the received buffer are skipped, and the loop keeps
                            // waiting.
                            int SnBufLen = RecvBuf[2]*10 + RecvBuf[3];
                            if(SnBufLen < 0 || SnBufLen > SnBuf.length - 2 || SnBufLen > RecvBuf.length - 4)
                                break;
                            // The stored form is the length as two ASCII digits followed by the
                            // SN, so length 12 gives '1','2' (0x31 0x32) and then 12 SN bytes.
                            SnBuf[0] = (byte)(SnBufLen/10+0x30);
                            SnBuf[1] = (byte)(SnBufLen%10+0x30);
                            ByteUtils.memcpy(SnBuf,2,RecvBuf,4,SnBufLen);
                            // The reply is a 'U' frame whose single data byte is 0 on a successful
                            // save or 1 on failure, and the method then returns that same 0 or 1
                            // after closing the port.
                            if(PedApi.PEDSavePinPadSn_Api(SnBuf)==0)
                            {
                                SendBuf[0] = 0;
                                if(sendPacket(port,(byte)'U',SendBuf,1)!=0)return -1;
                                Rs232Api.PortClose_Api(port);
                                return 0;
                            }
                            else          //存放SN失败
                            {
                                SendBuf[0] = 1;
                                if(sendPacket(port,(byte)'U',SendBuf,1)!=0)return -1;
                                Rs232Api.PortClose_Api(port);
                                return 1;
                            }

                        }
                        break;
                    // A lone 0x51 byte is answered with one raw 0x52 byte, sent without sendPacket
                    // framing.
                    case 0x51:
                        SendBuf[0] = 0x52;
                        if(Rs232Api.PortSends_Api(port,SendBuf,1) !=0)
                        {
                            Rs232Api.PortClose_Api(port);
                            return -1;
                        }
                        else break;
                    default:
                        break;
                }
            }

        }
        // Reached only when 30000 ms pass without a successful save, a cancel or a send failure.
        Rs232Api.PortClose_Api(port);
        return -2;
    }

    public static boolean DownLoadSn_Api()
    {

        // The no-argument overload returns false for every call.
        return false;
    }
    /*----------------------------------------------------------------------------
    *函数名称: void ClearEnvParam_Api();
    *功    能: 清空环境变量
    *入口参数：无
    *出口参数: 无
    *返	  回：无
    *---------------------------------------------------------------------------*/
    public static void ClearEnvParam_Api()
    {
        // Deletes only param.env; paramBk.env is left, so a later RECOVERENV can still restore it.
        String FileName =FileApi.getAppPath()+File.separator+EnvName;
        FileApi.DelFile_Api(FileName);
    }

    public static boolean IsEnvParam_Api(){
        // Sets the flag GetEnv_Api checks back to 1 on every call, before the file is inspected.
        G_IsUseEnvParam = 1;
        String FileName = FileApi.getAppPath()+File.separator+EnvName;
        int FileLen = FileApi.GetFileSize_Api(FileName);
        // A zero-length file reports no parameters without being read.
        if(FileLen == 0){
            return false;
        }
        byte[] Buf = new byte[FileLen];
        byte[] Length = new byte[4];
        C.int2lArry(Length, FileLen);
        FileApi.ReadFile_Api(FileName, Buf, 0, Length);
        String ReadBuf = null ;
        try {
            // The text is decoded as GBK, and the result is true exactly when the
            // "[POSPARAMCONTENT]" header appears anywhere in it.
            ReadBuf = new String(Buf,"GBK");
        } catch (Exception e) {
            return false;
        }
        if(ReadBuf.indexOf("["+POSPARAMCONTENT+"]") != -1){
            return true;
        }
        return false;
    }

    /**
     * GetEnv_Api returns 0 at once while this is 0; it starts at 1.
     */
    private static int G_IsUseEnvParam = 1;
    public static int GetEnv_Api(String szName, byte[] szValue, int flag, int bufsize, int Min, int Max)
    {
        int result=0;

        // Null arguments, a disabled flag and an empty name all return 0, the same value as a
        // missing key.
        if(szName == null || szValue == null){
            return result;
        }

        if(G_IsUseEnvParam == 0){
            return 0;
        }
        if(szName.length() == 0 ){
            return 0;
        }
        String FileName = FileApi.getAppPath();

        // A separator is added only when the path does not already end in '/'.
        if (!FileName.endsWith("/") ){
            FileName += File.separator;
        }

        FileName = FileName + EnvName;

        // The buffer is zeroed so that a missing key, read with the default "", leaves strlen at 0
        // and returns 0.
        byte[] lpReturnedString = new byte[1024];

        ByteUtils.memset(lpReturnedString,(byte)0,lpReturnedString.length);

        FileApi.GetPrivateProfileString_Api(POSPARAMCONTENT, szName, "", lpReturnedString, FileName);

        if (ByteUtils.strlen(lpReturnedString) == 0) {
            return 0;
        }else{
            String buf = null;
            try {
                // The whole 1024-byte buffer is decoded; trim strips the trailing NUL padding,
                // because String.trim removes every character at or below U+0020.
                buf = new String(lpReturnedString, "GBK");
                buf = buf.trim();
                int commentIndex = buf.indexOf("/*");
                if(commentIndex != -1){
                    buf = buf.substring(0,commentIndex).trim();
                }else{
                    commentIndex = buf.indexOf("//");
                    if(commentIndex != -1){
                        buf = buf.substring(0,commentIndex).trim();
                    }
                }

                byte[] valueTemp = buf.getBytes("GBK");
                /*输入类型为字符串，长度超过*bufsize字节*/
                if((flag&0x01)!=0){

                    // With flag bit 0 set, the value is a string of at most bufsize bytes.
                    // Otherwise it is parsed as a number that must lie within Min..Max inclusive:
                    // "45" passes with Min 1 and Max 60, "75" does not.
                    if (ByteUtils.strlen(valueTemp) > bufsize) {
                        return 0;
                    }
                }else{
                    if (MathsApi.AscToLong_Api(valueTemp, ByteUtils.strlen(valueTemp)) < Min) {
                        return 0;
                    }
                    if (MathsApi.AscToLong_Api(valueTemp, ByteUtils.strlen(valueTemp)) > Max) {
                        return 0;
                    }
                }


                ByteUtils.memcpy(szValue, valueTemp);
                // Result 1 only after the value has passed its check and been copied into szValue.
                result = 1;
            } catch (Exception e) {
                // Any exception while decoding, encoding or copying turns into 0, the same as a
                // missing value.
                result = 0;
            }

        }

        return result;

    }

    public static int PutEnv_Api(String szEnvName, String szEnvValue, int envValueLen)
    {
        int result=0;

        // Return codes: 1 for a null name or negative length, 2 for a null value, 3 when a
        // RECOVERENV request finds no usable backup, and 0 otherwise.
        if(szEnvName == null || envValueLen < 0){
            return 1;//error：无效的环境变量名称
        }

        if(szEnvValue == null){
            return 2;//环境变量值为空
        }

        String path = FileApi.getAppPath();

        if (!path.endsWith("/") ){
            path += File.separator;
        }

        String FileName = path+ EnvName; //"param.env"
        String FileNameBk = path+ EnvNameBk;//"paramBk.env"

        // The name "RECOVERENV" is a command, not a key: param.env is deleted and paramBk.env
        // renamed into its place, so pending writes become live and the backup name no longer
        // exists.
        if(szEnvName.contentEquals("RECOVERENV")){//还原环境变量文件
            int EnvLen = FileApi.GetFileSize_Api(FileNameBk);
            if(EnvLen <= 0)
                return 3;//所要恢复的环境变量文件无效
            FileApi.DelFile_Api(FileName);
            FileApi.ReNameFile_Api(FileNameBk, FileName);
            return 0;//新的环境变量已经保存
        }

        //取出环境变量的原始值
        String value = szEnvValue.substring(0,Math.min(szEnvValue.length(),envValueLen> 120?120:envValueLen));


        // The value above is cut to the shortest of its length, envValueLen and 120 characters.
        // For example, "ABCDEFGH" with length 5 gives "ABCDE", and length 200 caps at 120.
        String name ;
        try {
            // The name is measured in GBK bytes but cut by characters. A name of 12 two-byte
            // characters (24 bytes) makes substring(0, 20) throw, and the catch then keeps the
            // full name.
            if (ByteUtils.strlen(szEnvName.getBytes("GBK")) > 20) {
                name = szEnvName.substring(0, 20);
            } else {
                name = szEnvName;
            }
        }catch (Exception e) {
            name = szEnvName;
        }

        // Written to paramBk.env, not param.env, so GetEnv_Api sees the new value only after a
        // RECOVERENV request moves the backup into place; 0 is returned whatever the write did.
        FileApi.WritePrivateProfileString_Api(POSPARAMCONTENT, name, value, FileNameBk);
        result = 0;

        return result;
    }


    public static int  SetBackParamFile_Api(String fileName){
        // Stores the name and always returns 0.
        BACK_PARAM_FILE=fileName;
        return 0;
    }

    /*----------------------------------------------------------------------------
    *函数名称:String ReadPosSn()
    *功    能: 读取整机SN号
    *入口参数: 无
    *出口参数: 无
    *返    回： SN号，失败返回null
    ----------------------------------------------------------------------------*/
    public static String ReadPosSn(){
        String Ret=null;
        try {
            // Stays null when the remote call throws.
            Ret=   SdkApi.getInstance().getSystemHandler().ReadPosSn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }
    public static String ReadPosTUSN(){
        String s = null;
        byte[] mac = new byte[16];
        byte[] SN = new byte[8];
        int iRet = -1;
        // The TUSN is built only when PEDSnMacOnly_Api returns 0 and the SN read succeeds;
        // otherwise null is returned.
        iRet = PedApi.PEDSnMacOnly_Api(mac, 16, SN, 0x02);
        if(0 == iRet)
        {
            String snbuf = ReadPosSn();
            if (snbuf != null) {
                StringBuffer sb = new StringBuffer();
                // The result is the fixed prefix "000014" plus "04" plus the SN, so SN "ABC123"
                // gives "00001404ABC123".
                sb.append("000014").append("04");
                sb.append(snbuf);
                s = sb.toString();
            }
        }
        return s;
    }
    /*----------------------------------------------------------------------------
    *函数名称: byte[] GetPciRand(int Len)
    *功    能: 读取随机数（未实现）
    *入口参数: Len 随机数长度
    *出口参数: 无
    *返    回： null
     ----------------------------------------------------------------------------*/
    public static byte[] GetPciRand(int Len)
    {
        int randLen= ((Len+7)/8)*8;

        for(int i =0; i<randLen/8; i++)
        {
        }

        return null;
    }

    /*----------------------------------------------------------------------------
    *函数名称: TCpoint GetTouchPoint(Context context)
    *功    能:
    *入口参数: context 上下文
    *出口参数: 无
    *返    回： null
     ----------------------------------------------------------------------------*/
    public static TCpoint GetTouchPoint(Context context)
    {
        return null;
    }

    /*----------------------------------------------------------------------------
    *函数名称: ClearTouchPoint(Context context)
    *功    能:
    *入口参数: context 上下文
    *出口参数: 无
    *返    回：
     ----------------------------------------------------------------------------*/
    public static void ClearTouchPoint(Context context)
    {
    }

/*----------------------------------------------------------------------------
*函数名称: int CheckModuleStatue_Api(int moduleId)
*功    能: 检查模块状态
*入口参数: moduleId  模块id
*出口参数: 无
*返    回： 返回1代表模块异常，返回0代表模块正常
*---------------------------------------------------------------------------*/
public static int CheckModuleStatue_Api(int moduleId){
        // The default -1 equals MODULE_NOT_SUPPORT, so a failed remote call looks like an
        // unsupported module. moduleId takes one of the MODULE_* values 1-24.
        int Ret=-1;
        try {
            Ret=   SdkApi.getInstance().getSystemHandler().CheckModuleStatue_Api(moduleId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return Ret;
}

/*----------------------------------------------------------------------------
*函数名称: String getRootCertName_Api(void)
*功    能: 获取根证书名称
*入口参数: 无
*出口参数: 证书名称
*返    回： 证书文件问题，返回null
*---------------------------------------------------------------------------*/
public static String getRootCertName_Api(){
        // Stays null when the remote call throws, the same as a certificate problem reported by
        // the handler.
        String Ret=null;
        try {
            Ret=   SdkApi.getInstance().getSystemHandler().getRootCertName_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}

/*----------------------------------------------------------------------------
*函数名称: String getRootCertVersion_Api(void)
*功    能: 获取跟证书版本
*入口参数: 无
*出口参数: 证书版本号
*返    回： 证书文件问题，返回null
*---------------------------------------------------------------------------*/
public static String getRootCertVersion_Api(){
        String Ret=null;
        try {
            Ret=   SdkApi.getInstance().getSystemHandler().getRootCertVersion_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}

/*----------------------------------------------------------------------------
*函数名称: Intent getSysHWMaintainIntent(void)
*功    能: 得到硬件更新维护Intent实例 参考demo:
            Intent intent = SystemApi.getSysHWMaintainIntent();
            startActivity(intent);
*入口参数: 无
*出口参数: Intent
*返    回： 错误置null
*---------------------------------------------------------------------------*/
public static Intent getSysHWMaintainIntent(){
        // Null on failure, so callers must check it before passing it to startActivity.
        Intent Ret=null;
        try {
            Ret=   SdkApi.getInstance().getSystemHandler().getSysHWMaintainIntent();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}

/*----------------------------------------------------------------------------
*函数名称: Intent getSysgHWDetectionIntent(void)
*功    能: 得到硬件检测Intent实例 参考demo:
                Intent intent = SystemApi.getSysgHWDetectionIntent();
                startActivity(intent);
*入口参数: 无
*出口参数: Intent
*返    回： 错误置null
*---------------------------------------------------------------------------*/
public static Intent getSysgHWDetectionIntent(){
        // Null on failure, so callers must check it before passing it to startActivity.
        Intent Ret=null;
        try {
            Ret=   SdkApi.getInstance().getSystemHandler().getSysgHWDetectionIntent();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}

/*----------------------------------------------------------------------------
*函数名称: String getSysOTAVerison_Api(void)
*功    能: 获取OTA程序版本
*入口参数: 无
*出口参数: 版本号
*返    回： 失败返回null
*---------------------------------------------------------------------------*/
public static String getSysOTAVerison_Api(){
        // Stays null when the remote call throws.
        String Ret=null;
        try {
            Ret=   SdkApi.getInstance().getSystemHandler().getSysOTAVerison_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}

/*----------------------------------------------------------------------------
*函数名称: String getImei(Context context)
*功    能:
*入口参数: context 上下文
*出口参数: 无
*返    回： String
 ----------------------------------------------------------------------------*/
    public static String getImei(Context context){
            // The IMEI comes from the remote handler; null when the call throws.
            String Ret=null;
            try {
                Ret=   SdkApi.getInstance().getSystemHandler().getImei();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return Ret;
    }
/**
 * Key names for the bundle that getSystemInform_Api returns.
 */
public static final String SYS_BANKNAME    = "bankName";
public static final String SYS_TERMTYPE     = "termType";
public static final String SYS_MODEL    = "model";
public static final String SYS_MANUFACTURENAME = "ManufactureName";
public static final String SYS_MANUFACTURER    = "manufacturer";
public static final String SYS_IMEI    = "IMEI";
public static final String SYS_IMSI    = "IMSI";
public static final String SYS_ICCID      = "ICCID";
public static final String SYS_OTAVERSION    = "otaVersion";
public static final String SYS_SN    = "sn";   /** 客户编号*/
public static final String SYS_ANDROID_OSVERSION    = "androidOsVersion";/**< Android操作系统的版本*/
public static final String SYS_HARDWARE    = "hardware";
public static final String SYS_ANDROID_KERNELVERSION    = "androidKernelVersion";
public static final String SYS_FIRMWARE    = "firmware";


    /*----------------------------------------------------------------------------
    *函数名称: Bundle getSystemInform_Api(void)
    *功    能: 获取系统信息的集合
    *入口参数: 无
    *出口参数: 无
    *返    回： Bundle
                bankName           银行名称
                termType           终端类型
                model              型号
                ManufactureName    厂家名称
                manufacturer       制造商名称
                IMEI               IMEI号
                IMSI               IMSI号
                ICCID              ICCID号
                otaVersion         OTA更新码
                sn                 客户编号
                androidOsVersion   Android操作系统的版本
                hardware           硬件
                androidKernelVersion Android内核版本
                firmware           固件
     ---------------------------------------------------------------------------*/
public static Bundle getSystemInform_Api(Context context){
            // Null when the remote call throws; the keys follow the SYS_* constants above.
            Bundle bundle=null;
            try {
                bundle=   SdkApi.getInstance().getSystemHandler().getSystemInform_Api();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return bundle;
        }
    /*----------------------------------------------------------------------------
    *函数名称: Bundle getModuleSupport_Api()
    *功    能: 查询模块支持信息的Bundle集合
    *入口参数: 无
    *出口参数: Bundle
    *返    回： 是否支持该模块，是true，否false
    //模块			键值
             *HDMI -	  SystemApi.MODULE_HDMI
             *3G -	  SystemApi.MODULE_3G
             *Wifi -	  SystemApi.MODULE_WIFI
             *Ethernet - SystemApi.MODULE_ETHERNET
             * ICReder -  SystemApi.MODULE_ICCARD
             * PinPad -	  SystemApi.MODULE_PINPAD
             * msr - 	  SystemApi.MODULE_MSCR
             * picc -	  SystemApi.MODULE_RFCARD
             * printer -  SystemApi.MODULE_PRINTER
             * camera -	  SystemApi.MODULE_CAMERA
             * backsrc -  SystemApi.MODULE_BACKSRC
             * mic -	  SystemApi.MODULE_MIC
             * com -	  SystemApi.MODULE_COM
             * sdCard -	  SystemApi.MODULE_SDCARD
             * uSB - 	  SystemApi.MODULE_USB
             * poweroff - SystemApi.MODULE_HIBERNATE
     *---------------------------------------------------------------------------*/
public static Bundle getModuleSupport_Api(Context context){
        // Null when the remote call throws; otherwise the bundle holds a true or false entry per
        // supported module.
        Bundle bundle=null;
        try {
            bundle=   SdkApi.getInstance().getSystemHandler().getModuleSupport_Api();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Status values that CheckModuleStatue_Api can return.
     */
    public static final int MODULE_NOT_SUPPORT     = -1; //！<模块不支持
    public static final int MODULE_STATUS_NORMAL     = 0; // <！<模块状态正常
    public static final int MODULE_STATUS_ERROR     = 1; //!<模块状态异常


    /**
     * Module ids passed to CheckModuleStatue_Api, numbered from 1 to 24.
     */
    public static final int MODULE_PRINTER   =  1; //<<模块打印机
    public static final int MODULE_MSCR      =  2;  //<<模块刷卡器
    public static final int MODULE_PINPAD    =  3;  //<<模块密码键盘
    public static final int MODULE_RFCARD    =  4;  //<<模块射频
    public static final int MODULE_ICCARD    =  5;  //<<模块IC卡
    public static final int MODULE_BUZZER    =  6;  //<<模块蜂鸣器
    public static final int MODULE_PSAM      =  7;  //<<模块PSAM
    public static final int MODULE_BACKSRC   =  8; //<<模块背光
    public static final int MODULE_SCREEN    =  9; //<<模块屏幕
    public static final int MODULE_MIC       =  10; //<<模块麦克风
    public static final int MODULE_SDCARD    =  11; //<<模块SD
    public static final int MODULE_USB       =  12; //<<模块USB
    public static final int MODULE_3G        =  13; //<<模块3G （含2G4G等）
    public static final int MODULE_WIFI      =  14; //<<模块WIFI
    public static final int MODULE_ETHERNET  =  15; //<<模块以太网
    public static final int MODULE_COM       =  16; //<<模块串口
    public static final int MODULE_HDMI      =  17; //<<模块HDMI
    public static final int MODULE_CAMERA    =  18; //<<模块摄像头
    public static final int MODULE_OS        =  19; //<<模块OS
    public static final int MODULE_STORAGE   =  20; //<<模块Flash
    public static final int MODULE_POWERON   =  21; //<<模块自动开机
    public static final int MODULE_POWEROFF  =  22; //<<模块安全关机
    public static final int MODULE_HIBERNATE =  23; //<<模块休眠
    public static final int MODULE_WAKEUP    =  24; //<<模块唤醒
    public static final String HARD_PRINTER = "printer";
    public static final String HARD_CDMA = "cdma";
    public static final String HARD_WCDMA = "wcdma";
    public static final String HARD_GPRS = "gprs";
    public static final String HARD_GM = "gm";
    public static final String HARD_LAN = "lan";
    public static final String HARD_WIFI = "wifi";
    public static final String HARD_BTH = "bth";
    public static final String HARD_LOCATION = "location";
    public static final String HARD_IC = "ic";
    public static final String HARD_MAG = "mag";
    public static final String HARD_PICC = "picc";
    public static final String HARD_MODEM = "modem";
    public static final String HARD_BEEP = "beep";
    public static final String HARD_LED = "led";


    /*----------------------------------------------------------------------------
    *函数名称: int updateSystem_Api(Context context ,String filePaths, ISystemOper systemOper)
    *功    能: 升级系统
    *入口参数：context 上下文
               filePaths  升级文件路径集合，多个路径用,隔开  (eg:"/mnt/system/OTA/otapackage.zip"（升级文件）,"/mnt/system/OTA/otapackage.md5"（校验文件）"
               systemOper  升级回调
           回调方法：void updateAndroidResult(String filePath, int result); 路径以及结果：0成功，1失败
    *出口参数：无
    *返    回：升级成功或者失败
     *---------------------------------------------------------------------------*/
 public static int updateSystem_Api(Context context ,String filePaths, ISystemOper systemOper){
         // Stays 1, the failure result, when the remote call throws; otherwise the handler's
         // return value is passed through.
         int Ret=1;
         try {
             // An AIDL stub wraps the caller's ISystemOper, so results may arrive on a binder
             // thread rather than the calling thread.
             Ret=   SdkApi.getInstance().getSystemHandler().updateSystem_Api(filePaths, new ISystemUpdate.Stub() {
                 @Override
                 public void updateAndroidResult(String filePath, int result) throws RemoteException {
                     // A null systemOper simply drops the result.
                     if(systemOper!=null){
                         systemOper.updateAndroidResult(filePath,result);
                     }
                 }
             });

         } catch (RemoteException e) {
             e.printStackTrace();
         }
         return Ret;
 }

/*----------------------------------------------------------------------------
*函数名称: String getHardwareVersion(void)
*功    能: 获取硬件版本
*入口参数: 无
*出口参数: String
*返    回：
*---------------------------------------------------------------------------*/
public static String getHardwareVersion(){
        String Ret=null;
        try {
            // Stays null when the remote call throws.
            Ret=   SdkApi.getInstance().getSystemHandler().getHardwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}
/*----------------------------------------------------------------------------
*函数名称: String getAndroidKernelVersion(void)
*功    能: 获取Android内核版本
*入口参数: 无
*出口参数: String
*返    回：
*---------------------------------------------------------------------------*/
public static String getAndroidKernelVersion(){
        String Ret=null;
        try {
            // Stays null when the remote call throws.
            Ret=   SdkApi.getInstance().getSystemHandler().getAndroidKernelVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}
/*----------------------------------------------------------------------------
*函数名称: String getROMVersion(void)
*功    能: 获取ROM版本
*入口参数: 无
*出口参数: String
*返    回：
*---------------------------------------------------------------------------*/
public static String getROMVersion(){
        String Ret=null;
        try {
            // Stays null when the remote call throws.
            Ret=   SdkApi.getInstance().getSystemHandler().getROMVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}
/*----------------------------------------------------------------------------
*函数名称: getFirmwareVersion(void)
*功    能: 获取固件版本
*入口参数: 无
*出口参数: String
*返    回：
*---------------------------------------------------------------------------*/
public static String getFirmwareVersion(){
        String Ret=null;
        try {
            // Stays null when the remote call throws.
            Ret=   SdkApi.getInstance().getSystemHandler().getFirmwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}
/*----------------------------------------------------------------------------
*函数名称: String getCSN(void)
*功    能: 获取客户编号
*入口参数: 无
*出口参数: String
*返    回：
*---------------------------------------------------------------------------*/
public static String getCSN(){
        String Ret=null;
        try {
            // Stays null when the remote call throws.
            Ret=   SdkApi.getInstance().getSystemHandler().getCSN();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
}


    /*----------------------------------------------------------------------------
        *函数名称: boolean setSystemFunction(Bundle bundle)
        *功    能: 设置系统参数
        *入口参数：bundle 参数集合
        *出口参数：无
        *返    回：true 成功，false失败
        /*----------------------------------------------------------------------------*/
public static boolean setSystemFunction(Bundle bundle) {
        boolean Ret = false;
        try {
            // Stays false when the remote call throws, the same as a rejected setting.
            Ret=   SdkApi.getInstance().getSystemHandler().setSystemFunction(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
        }


    public static int GetHandPinPadVer(byte[] Ver)
    {
        // Returns 1 and leaves Ver unchanged.
        return 1;
    }


    /*----------------------------------------------------------------------------
    *函数名称: int IsHandleOnBase_Api(void)
    *功    能: 查询使用哪个手柄
    *入口参数：无
    *出口参数：无
    *返    回：0，没有底座，1：有底座/手柄版本
    /*---------------------------------------------------------------------------*/
    public static int IsHandleOnBase_Api()
    {
        // The default 1 means a failed remote call reads as having a base.
        int result = 1;
        try {
            result= SdkApi.getInstance().getSystemHandler().IsHandleOnBase_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 注册硬件状态监听的Reicver
     * @param open
     */
    public static void SetBaseBroadcast_Api(boolean open){
        try {
            // A RemoteException is only printed, so the caller cannot tell whether listening was
            // switched.
            SdkApi.getInstance().getSystemHandler().SetBaseBroadcast_Api(open);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /** 底座广播事件通知Action */
    public static final String BASE_BOARD_ACTION = "com.melmerio.system.base.state";
    /**
     * 退出服务
     */
    public static void SystemExit_Api(){
        // File logging is stopped before SdkApi exits, the reverse of init, where SdkApi starts
        // first and SetContext starts the log afterwards.
        FileSer.exitFileLog();
        SdkApi.getInstance().exit();
    }
    /**
     * 安装结果广播事件通知Action
     */
    public static final String APKINSTALL_RESULT_ACTION = "com.melmerio.system.apkinstall.result";

    public static void silentInstallApk_Api(String filePath, String pkgName,IAppInstallResult result){
        try {
            // The AIDL stub forwards the finished install to the caller's listener; if this call
            // throws, no result is ever delivered.
            SdkApi.getInstance().getSystemHandler().silentInstallApk_Api(filePath,pkgName,new IApkInstallResultAIDL.Stub() {
                @Override
                public void onInstallFinished(String pkg, int returnCode, String msg) throws RemoteException {
                    // A null listener silently drops the install result.
                    if(result!=null){
                        result.onInstallFinished(pkg,returnCode,msg);
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Caller-side listener that receives the package name, return code and message of a silent
     * install.
     */
    public static interface IAppInstallResult {
        /**
         * @param pkg 包名
         * @param returnCode 返回码
         * @param msg 信息
         */
        void onInstallFinished(String pkg,int returnCode,String msg);
    }
    public static void silentUnInstallApk_Api(String pkgName){
        try {
            // Passes a null callback, so the uninstall result is not reported back.
            SdkApi.getInstance().getSystemHandler().silentUnInstallApk_Api(pkgName,null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void SystemReboot_Api(){
        try {
            // A RemoteException is only printed; the caller gets no indication that the reboot
            // request failed.
            SdkApi.getInstance().getSystemHandler().SystemReboot_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

public class FileExApi {
    /**
     * 重命名文件
     * @param OldfName
     *        源文件路径
     * @param NewFileName
     *        新文件路径名
     * @return 0 重命名成功<br>
     *         非0 重命名文件失败
     */
    public static int  ReNameFileEx_Api(String OldfName,String NewFileName)
    {
        return JFun.ReNameFileEx_jni(CommonConvert.StringToBytes(OldfName+(char)0), CommonConvert.StringToBytes(NewFileName+(char)0));
    }

    /**
     *	读数据
     * @param FileName
     *        待操作文件路径
     * @param Buf
     *        用于存放读操作数据
     * @param Start
     *        从文件的指定位置开始读数据
     * @param Length
     *        输入值 希望读取的数据长度; 输出值 真正读取的数据长度
     * @return 0 读操作成功<br>
     *         非0 读文件操作失败<br>
     *         结合Length 确定读入的实际数据
     */
    public static int  ReadFileEx_Api(String FileName, byte[] Buf, int Start, byte[] Length)
    {
        return JFun.ReadFileEx_jni(CommonConvert.StringToBytes(FileName+(char)0), Buf, Start, Length);
    }
    /**
     * 向某一文件写操作
     * @param FileName
     *        待操作文件路径
     * @param Buf
     *        待写入的数据
     * @param Start
     *        写操作起始位置
     * @param Length
     *        写入数据长度
     * @return 0 写操作成功  非0 写文件操作失败
     */
    public static int  WriteFileEx_Api(String FileName, byte[] Buf, int Start, int Length)
    {
        return JFun.WriteFileEx_jni(CommonConvert.StringToBytes(FileName+(char)0), Buf, Start, Length);
    }
    /**
     * 获取文件长度
     * @param FileName
     *        待操作文件路径
     * @return 返回文件长度
     */
    public static int  GetFileSizeEx_Api(String FileName)
    {
        return JFun.GetFileSizeEx_jni(CommonConvert.StringToBytes(FileName+(char)0));
    }

    /**
     * 删除文件
     * @param FileName
     *        待操作文件路径
     * @return 0 删除文件成功  非0 删除文件操作失败
     */
    public static int  DelFileEx_Api(String FileName)
    {
        return JFun.DelFileEx_jni(CommonConvert.StringToBytes(FileName+(char)0));
    }
    /**
     * 保存文件
     * @param FileName
     *        待保存文件路径
     * @param Source 待保存的数据
     * @param Len 待保存的数据长度
     * @return 0 保存文件成功  非0 保存文件失败
     * 示例代码
     *
     * String strFileName ="A:/test2.txt";
     * String strMessage = "test saveEx";
     * int nRet = FileExApi.SaveWholeFileEx_Api(strFileName,strMessage.getBytes(),strMessage.length());
     */
    public static int  SaveWholeFileEx_Api(String FileName,byte[] Source,int Len)
    {
        return JFun.SaveWholeFileEx_jni(CommonConvert.StringToBytes(FileName+(char)0), Source, Len);
    }
}

/*
 * Maps drive-letter style paths onto Android storage and offers status-code file operations plus
 * an INI-style key/value store built on them. A static initializer fixes the app directory and an
 * external card path taken from mount output, and resolvePath turns "C:", "S:", relative and
 * absolute names into real paths before each path-based public call. The INI methods share one
 * static cache: load parses a GBK file into per-section maps, setValue or changeSection edit it,
 * and write saves it through SaveWholeFile_Api and then clears it, so every edit needs a load
 * first. The CRC call goes to native code.
 */
package com.melmerio.trans.api;

import android.os.Environment;
import android.util.Log;

import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileApi {

    /**
     * Charset name used only when encoding the file name handed to the native CRC routine; the
     * setter changes it for every later call.
     */
    private static String FileNameEncoding="UTF-8";

    /**
     * 盘符为C:的路径对应应用目录<br>
     * 盘符为S:的路径在存在外部SD卡时对应外部SD卡目录
     */
    private static String gCurPath = null;
    // 外部SD卡路径
    private static String gSdPath = null;

    /**
     * Runs once when the class loads; if no mount line matches, gSdPath stays null and every "S:"
     * path resolves to null.
     */
    static
    {
        gCurPath = getInnerSDCardPath();
        List<String> extPaths = getExtSDCardPath();
        for( String path : extPaths)
        {
            // Each match overwrites the previous one, so the last card path listed wins.
            gSdPath = path;
        }
    }
    /**
     * 获取内部存储路径
     * @return the SD card path
     */
    private static String getInnerSDCardPath() {
        return GlobalConstants.CurAppDir;
    }


    /**
     * 获取外部存储路径
     * @return the SD card path
     */
    private static List<String> getExtSDCardPath()
    {
        // Each mount line containing "extSdCard" is split on single spaces and its second field is
        // kept if it is a directory; any exception ends the scan and returns whatever was
        // collected, possibly an empty list.
        List<String> lResult = new ArrayList<String>();
        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                if (line.contains("extSdCard")) {
                    String[] arr = line.split(" ");
                    String path = arr[1];
                    File file = new File(path);
                    if (file.isDirectory()) {
                        lResult.add(path);
                    }
                }
            }
            isr.close();
        } catch (Exception e) {
        }
        return lResult;
    }

    public static String getAppPath(){
        return GlobalConstants.CurAppDir;
    }
    public static String getAppDataPath(){
        return GlobalConstants.CurAppDir;
    }
    public static String getPublicPath(){
        return GlobalConstants.CurAppDir;
    }

    public static String getFileNameEncoding() {
        return FileNameEncoding;
    }

    public static void setFileNameEncoding(String fileNameEncoding) {
        FileNameEncoding = fileNameEncoding;
    }

    /**
     * 更改盘符目录
     * @param DirIn
     *        要执行的盘符路径
     * @return 返回绝对路径，无法转换时返回null
     */
    private static String resolvePath(String DirIn)
    {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        String SDpath = Environment.getExternalStorageDirectory().getPath();
        String temp = null;
        String path =null;
        if(DirIn!= null)
        {
            // Backslashes become slashes, so "C:\FILE\TEST1.TXT" is handled as "C:/FILE/TEST1.TXT"
            // and resolves to gCurPath + "/FILE/TEST1.TXT".
            path = DirIn.trim().replace('\\', '/');
            // A colon as the second character marks the drive form; only C, S and U are
            // recognised, and any other letter leaves temp null.
            if(path.startsWith(":", 1))
            {
                char drive= path.charAt(0);
                if((drive=='u')||(drive=='U')||(drive=='s')||(drive=='S'))
                {
                    // "U:" paths always give null, and "S:" paths give null while no external card
                    // path was found.
                    if (((drive != 'u')&&(drive!='U')) &&(gSdPath != null))
                    {
                        temp = gSdPath;
                        // A separator is added when the path has none after the colon, so
                        // "S:data.txt" becomes gSdPath + "/data.txt" rather than a name glued to
                        // the directory.
                        if(!path.startsWith("/", 2))
                        {
                            temp += "/";
                        }
                        temp += path.substring(2,path.length());
                    }
                }
                else
                {
                    if(drive=='c'||drive=='C')
                    {
                        temp = gCurPath;
                        if(!path.startsWith("/", 2))
                        {
                            temp += File.separator;
                        }
                        temp += path.substring(2,path.length());
                    }
                }
            }
            else
            {
                // Paths without a drive are taken as absolute when they start with '/', otherwise
                // as relative to the app data directory.
                if(path.charAt(0)!='/')
                {
                    temp = getAppDataPath() + File.separator + path;
                }
                else
                {
                    temp = path;
                }
            }
        }
        return temp;
    }
    /**
     * 判断文件是否存在
     * @param Path
     * @return
     */
    private static boolean fileIsExists(String Path){
        // True only when File.exists reports the path; any exception is logged and counts as
        // absent.
        try{
            File f=new File(Path);
            if(!f.exists()){
                return false;
            }else {
                return true;
            }
        }catch (Exception e) {
            Log.e("123456",e.toString());
            return false;
        }
    }
    /**
     * 重命名文件
     * 旧路径与新路径都可以写成C:\~~, S:\~~, 例如C:\FILE\TEST1.TXT
     * @param OldfName
     *        源文件路径
     * @param NewFileName
     *        新文件路径
     * @return 0表示成功 非0表示失败
     */
    public static int ReNameFile_Api( String OldfName, String  NewFileName)
    {
        // Status codes: 1 null argument, 2 a path that does not resolve, 3 source missing or
        // target already present, 4 renameTo refused, 10 exception, 0 success.
        int result = 1;
        try{
            if (((OldfName == null) || (NewFileName == null))){
                result=1;
            }else{
                String OldTemp = resolvePath(OldfName);
                String NewTemp = resolvePath(NewFileName);
                if((OldTemp != null) && (NewTemp != null)){
                    // An existing target is refused, so a rename never replaces another file.
                    if ((fileIsExists(OldTemp) == false) || (fileIsExists(NewTemp) == true)){
                        result=3;
                    }else{
                        File fd = new File(OldTemp);
                        File nfd = new File(NewTemp);
                        Boolean renamed = fd.renameTo(nfd);
                        if (renamed == false){
                            result=4;
                        }else{
                            result=0;
                        }
                    }
                }else{
                    result=2;
                }

            }
        }catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
            result=10;
        }
        return result;
    }

    /***
     * 读取文件数据
     *
     * @param strFileName
     *        读取的文件名 可以写成C:\~~, S:\~~ , 例如C:\FILE\TEST1.TXT
     * @param data
     *        数据包指针，用来放置要读到的数据
     * @param nStartPos
     *        文件指针移动位置
     * @param nSize
     *        输入时需要读取的数据长度，输出时实际读到的数据长度
     * @return
     *        0 成功<br>
     *        1 输入参数错<br>
     *        2 读越界<br>
     *        3 文件不存在
     */
    public static int ReadFile_Api(String strFileName,byte[] data, int nStartPos, byte[] nSize)
    {
        // Result stays 1 when the name is null or does not resolve, or when an exception is thrown
        // after opening.
        int result = 1;
        try{
            if (strFileName != null){
                String newFileName = resolvePath(strFileName);
                if (newFileName != null){
                    if (!fileIsExists(newFileName)){
                        result=3;
                    }else{
                        if (nStartPos < 0){
                            result=1;
                        }else{
                            File f=new File(newFileName);
                            RandomAccessFile raf=new RandomAccessFile(f, "r");
                            try{
                                // Any read on an empty file lands here with code 2, because every
                                // start offset is at or past its length.
                                if (nStartPos >= raf.length()){
                                    result=2;
                                }else{
                                    // nSize carries the requested length in and the actual length
                                    // out, in the byte layout C.lArry2int and C.int2lArry use.
                                    int leng = C.lArry2int(nSize);
                                    // The request is clipped to the end of the file: length 100,
                                    // start 90, request 20 gives 90+20 >= 100, so leng becomes 10.
                                    if ((leng + nStartPos) >= raf.length()){
                                        leng = (int) (raf.length() - nStartPos);
                                    }
                                    raf.seek(nStartPos);
                                    // read returns the count actually read, and that count is
                                    // written back into nSize.
                                    leng = raf.read(data, 0, leng);
                                    C.int2lArry(nSize, leng);
                                    result=0;
                                }
                            }finally{
                                raf.close();
                            }
                        }
                    }
                }
            }
        }catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
        }
        return result;
    }

    /**
     * 向文件中写数据
     * @param fName
     *        文件路径
     * @param data
     *        数据包指针，用来给传入数据
     * @param nStartPos
     *        输出数据在文件中的位置
     * @param len
     *        输出数据需要写入的数据长度
     * @return
     *        0 成功<br>
     *        1 输入参数错<br>
     *        2 写越界
     */
    public static int WriteFile_Api(String fName,byte[] data, int nStartPos, int len)
    {
        int result = 1;
        try{
            if (fName != null){
                String newName = resolvePath(fName);
                if (newName != null){
                    // A zero or negative length reports success without creating or touching the
                    // file.
                    if (len <= 0){
                        result=0;
                    }else{
                        // Creates missing parent directories and an empty file so the "rw" open
                        // has a place to write.
                        CreateAppFolder(newName);
                        File f=new File(newName);
                        RandomAccessFile raf=new RandomAccessFile(f, "rw");
                        try{
                            // The start may equal the current length, which appends, but not
                            // exceed it: a 10-byte file accepts offsets 0 to 10, so no gap can be
                            // left.
                            if ((nStartPos < 0) || (nStartPos > raf.length())){
                                result=2;
                            }else{
                                raf.seek(nStartPos);
                                raf.write(data, 0, len);
                                FileDescriptor fd = raf.getFD();
                                // Forces the written bytes to storage before success is reported.
                                fd.sync();
                                result=0;
                            }
                        }finally{
                            raf.close();
                        }
                    }
                }
            }
        }catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
        }
        return result;
    }

    /**
     * 保存完整的一个文件
     * @param FileName
     *        文件路径
     * @param Source
     *        要输入缓冲区
     * @param Len
     *        文件长度
     * @return
     *        0 成功<br>
     *        1 输入参数错<br>
     *        2 写越界
     */
    public static int SaveWholeFile_Api( String FileName, byte[] Source, int Len)
    {
        // Deleting first makes the file hold exactly Len bytes; writing over an old longer file at
        // offset 0 would leave its tail. The delete result is ignored, so a missing file is fine.
        DelFile_Api(FileName);
        return WriteFile_Api(FileName, Source, 0, Len);
    }

    /**
     * 得到已有文件的长度
     * @param FileName
     *        文件路径
     * @return 文件长度<br>
     *        0表示文件不存在
     */
    public static int GetFileSize_Api(String FileName)
    {
        // Returns 0 both for a missing and for an empty file; lengths are cast to int.
        int leng=0;
        try{
            if (FileName != null){
                String NewName = resolvePath(FileName);
                if ((NewName != null) && (fileIsExists(NewName))){
                    File fd = new File(NewName);
                    leng = (int) fd.length();
                }
            }
        }catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
            leng=0;
        }
        return leng;
    }

    /**
     * 删除文件
     * @param FileName 文件名
     * @return
     *        0 成功<br>
     *        1 输入参数错<br>
     *        2 非法文件名<br>
     *        3 文件不存在<br>
     *        10 Android删除文件异常
     */
    public static int DelFile_Api(String FileName)
    {
        // Stays 10 when the path is a directory, when delete fails, or when an exception is
        // swallowed below.
        int result=10;
        if (FileName == null){
            result=1;
        }else{
            try{
                String newName = resolvePath(FileName);
                if (newName == null){
                    result=2;
                }else{
                    boolean r = fileIsExists(newName);
                    if (r == false){
                        result=3;
                    }else{
                        File fd = new File(newName);
                        if (fd.isFile() && fd.delete()){
                            result=0;
                        }
                    }
                }
            }catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 读取共享内存区域，当前未实现
     *
     * @param Addr
     *        内存偏移地址
     * @param OutData
     *        内存区域指针，用来放置要读到的数据
     * @param RLen
     *        读取数据包长度
     *
     * @return 固定返回1
     */
    public static int ReadAppShare_Api(int Addr,byte[] OutData, int RLen)
    {
        return 1;
    }

    /**
     * 向共享内存区域写数据，当前未实现
     *
     * @param Addr
     *        内存偏移地址
     * @param InData
     *        内存区域指针，用来给传入数据
     * @param WLen
     *        要输出的数据长度
     *
     * @return 固定返回1
     */
    public static int WriteAppShare_Api(int Addr,byte[] InData, int WLen)
    {
        return 1;
    }

    /**
     * 删除文件；若为目录，则删除日志目录下名称含Debug的文件，空目录直接删除
     * @param fileName
     *        文件或目录路径
     * @return 0 成功 1 异常
     */
    public static int DeleteDebug_Api(String fileName)
    {
        // Returns 0 also when the path does not exist, since neither branch runs; delete results
        // are not checked.
        try{
            File file = new File(fileName);
            if(file.isFile())	{
                file.delete();
            }else if (file.isDirectory()){
                File[] childFiles = file.listFiles();
                if(childFiles == null || childFiles.length == 0){
                    file.delete();
                }else {
                    for(int i = 0;i<childFiles.length;i++){
                        String tempStr = childFiles[i].getName();
                        if(tempStr.contains("Debug")){
                            // Matching children are addressed as Log.LOG_PATH plus the child name,
                            // not under fileName, so the recursion always works inside the log
                            // directory.
                            DeleteDebug_Api(com.melmerio.utils.Log.LOG_PATH + "/"+tempStr);
                        }
                    }
                }
            }
        }catch(Exception e){
            com.melmerio.utils.Log.writeLog(e);
            return 1;
        }
        return 0;
    }


    /**
     * 按GBK编码逐行读取出txt文件
     *
     * @param strFileName
     * @return
     *    文件内容的list List，出错时返回null
     */
    public static List ReadFileLine(String strFileName){
        // Returns a raw list of String lines decoded as GBK; any failure, including a missing
        // file, returns null instead of a partial list.
        List list = new ArrayList();
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(strFileName),"GBK");

            BufferedReader br = new BufferedReader(in);
            StringBuffer sb = new StringBuffer();
            for(String temp = br.readLine(); temp!=null ; temp = br.readLine()) {
                list.add(temp);
            }
            br.close();
        } catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
            return null;
        }
        return list;
    }

    /**
     * 创建文件所在的文件夹及文件
     * @param FileName
     *
     */
    public static void CreateAppFolder(String FileName)
    {
        try{
            FileName.trim();

            // Acts only when the path does not exist; a name without '/' is left untouched,
            // otherwise the parent directories are created and then an empty file.
            if (!fileIsExists(FileName)){
                int index = FileName.lastIndexOf("/");
                if (index == -1){
                    ;
                }else{
                    String dirs = FileName.substring(0, index);
                    String fName = FileName.substring(index + 1, FileName.length());

                    File dir = new File(dirs);
                    // mkdirs returns false when the directories already exist; the result is not
                    // used, and createNewFile below still runs.
                    Boolean b = dir.mkdirs();

                    File fd = new File(FileName);
                    fd.createNewFile();
                }
            }
        }catch (Exception e) {
            com.melmerio.utils.Log.writeLog(e);
        }
    }

    /**
     * Section name to key/value map for the INI file named by iniPath; null until load runs and
     * set back to null by write, so getValue, getSection and changeSection need a load first.
     */
    private static Map<String,Map<String, Object>> iniFile = null;
    private static String iniPath = null;

    /**
     * A null section is ignored, a null key removes the whole section, a null value removes that
     * key, and any other call creates the section map on demand and stores the value.
     */
    private synchronized static void setValue(String section,String key,Object value){
        if (section == null){
            ;
        }else{
            Map<String, Object> map = iniFile.get(section);
            /*section不为空，key为空 ，说明需要删除section*/
            if (key == null){
                if (map != null){
                    iniFile.remove(section);
                }
            }else{
                if (value == null){
                    /*value为空，删除该key*/
                    if (map != null){
                        Set<String> keySet = map.keySet();
                        for (String keyT : keySet){
                            if (keyT.contentEquals(key)){
                                // Breaks right after removing so iteration does not continue over
                                // the key set just changed.
                                map.remove(keyT);
                                break;
                            }
                        }
                    }
                }else{
                    if (map == null){
                        map = new HashMap<String, Object>();
                        iniFile.put(section, map);
                    }

                    map.put(key, value);
                }
            }


        }
    }

    private  synchronized static Object getValue(String section,String key){
        // Unknown sections and keys both give null, which callers treat as not found.
        Map<String, Object> item = iniFile.get(section);

        Object obj = null;
        if (item != null){
            obj = item.get(key);
        }

        return obj;
    }

    /*获取指定域下的所有key*/
    private  synchronized static Map<String, Object> getSection(String section){
        return iniFile.get(section);
    }

    /*改变域名*/
    private synchronized static void changeSection(String oldSection,String newSection){
        // Moves the key map under the new name; if newSection already exists its map is replaced,
        // and an unknown oldSection changes nothing.
        Map<String, Object> item = iniFile.get(oldSection);
        if (item != null){
            iniFile.remove(oldSection);
            iniFile.put(newSection, item);
        }
    }

    /**
     * Keeps the cache when called again with the same path object, so edits made since the last
     * load survive; any other path starts an empty map.
     */
    private synchronized static void load(String path){
        BufferedReader br = null;
        try {
            if (iniPath == null){
                iniPath = path;
                iniFile = new HashMap<String, Map<String,Object>>();
            }else{
                // Comparison is by reference, so an equal string held in a different object also
                // discards the cache.
                if(path != iniPath){
                    iniPath = path;
                    iniFile = new HashMap<String, Map<String,Object>>();
                }
            }

            if (iniFile == null){
                iniFile = new HashMap<String, Map<String,Object>>();
            }


            // A missing file throws here and is only printed, leaving the cache empty; a later
            // write then creates the file from the cache alone.
            InputStreamReader in = new InputStreamReader(new FileInputStream(path),"GBK");

            br = new BufferedReader(in);
            String str = br.readLine();
            Map<String, Object > map = null;
            String key = null;
            String section = null;

            while (str != null){
                str = str.trim();

                if (str.startsWith("[")){
                    //get section name
                    map = new HashMap<String, Object>();
                    // "[COMM]" yields section "COMM" with a fresh map, replacing any earlier map
                    // of that name; a line without ']' throws and stops parsing with what was read
                    // so far.
                    section = str.substring(1,str.indexOf("]"));
                    if (section != null){
                        iniFile.put(section, map);
                    }
                }else{
                    // Lines before the first section header and lines without '=' are skipped.
                    if (section != null && str.indexOf("=") != -1){
                        map = iniFile.get(section);

                        // Splits at the first '=' and trims both sides, so " Port = 8080 " stores
                        // key "Port" with value "8080".
                        key = str.substring(0,str.indexOf("="));
                        if (key != null){
                            key = key.trim();
                            Object value = str.substring(str.indexOf("=") + 1);
                            if (value != null){
                                value = ((String)value).trim();
                            }
                            map.put(key, value);
                        }

                    }
                }

                str = br.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private synchronized static int write(String name){
        int ret = -1;
        try {
            StringBuilder sb = new StringBuilder("");
            Set<String> keys = iniFile.keySet();
            // Sections and keys come out in HashMap iteration order, not file order, each line
            // ending in CRLF.
            for (String section : keys){
                sb.append("[").append(section).append("]").append("\r\n");
                Map<String, Object> map = iniFile.get(section);
                Set<String> keySet = map.keySet();
                for (String key :keySet ){
                    sb.append(key).append("=").append(map.get(key)).append("\r\n");
                }
            }
            byte[] data = sb.toString().getBytes("GBK");
            // The result is SaveWholeFile_Api's code, or 5 when building or encoding the text
            // throws.
            ret = SaveWholeFile_Api(name, data, data.length);
        } catch (Exception e) {
            e.printStackTrace();
            ret = 5;
        }
        // The cache is cleared whether or not saving worked, so the next call reloads from disk.
        iniFile = null;
        iniPath = null;
        return ret;
    }

    /**
     * 从INI文件中读取某个块中某个键值信息
     * @param lpAppName
     *        块名称
     * @param lpKeyName
     *        键名称
     * @param lpDefault
     *        如果INI文件没有此块或此键，则提供一个默认值
     * @param lpReturnedString
     *        读出的字符串指针
     * @param lpFileName
     *        文件名
     *
     * @return 0:成功<br>
     *         1:参数错误<br>
     *         2:所找块名或键名信息不存在且无默认值
     */
    public static int GetPrivateProfileString_Api(String lpAppName,String lpKeyName,
                                                  String lpDefault, byte[] lpReturnedString, String lpFileName)
    {
        int ret = 1;

        // A null file name resolves to null and gives code 1.
        String file = resolvePath(lpFileName);
        if (file != null){
            load(file);
            // A null section or key finds nothing and falls back to lpDefault.
            String value = (String) getValue(lpAppName,lpKeyName);
            if (value == null){
                value = lpDefault;
                if (value == null){
                    return 2;
                }
            }
            // The buffer is zeroed first and at most length-1 bytes are copied, so a terminating
            // zero byte always remains: an 8-byte buffer and "ABCDEFGHIJ" give 7 bytes plus the
            // zero.
            ByteUtils.memset(lpReturnedString, 0, lpReturnedString.length);
            try {
                byte[] valueBytes = value.getBytes("GBK");
                int copylen;
                if (valueBytes.length <= (lpReturnedString.length - 1)){
                    copylen = valueBytes.length;
                }else{
                    copylen = lpReturnedString.length - 1;
                }
                ByteUtils.memcpy(lpReturnedString, valueBytes, copylen);
                ret = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * 把INI文件中某块的数据内容读到缓冲区中供查阅,数据格式为 Key1=Value\n ......
     * KeyN=Value\n，超出缓冲区的部分被截断
     *
     * @param lpAppName
     *        块名称
     * @param lpReturnedString
     *        读出的块中数据
     * @param lpFileName
     *        文件名
     *
     * @return 0:成功<br>
     *         1:参数错误<br>
     *         2:所找块不存在<br>
     *         3:编码转换失败
     */
    public static int GetPrivateProfileSection_Api(String lpAppName,byte[] lpReturnedString, String  lpFileName)
    {
        // An existing section with no keys yields an all-zero buffer and code 0.
        int ret = 0;

        String file = resolvePath(lpFileName);
        if (file == null){
            ret = 1;
        }else{
            load(file);
            Map<String, Object> keyMap = getSection(lpAppName);
            if (keyMap != null){
                StringBuilder sb = new StringBuilder("");
                Set<String> keySet = keyMap.keySet();
                for (String key : keySet){
                    // Entries are "key=value" lines ending in "\n", in HashMap order, truncated
                    // like the single-value read to leave a final zero byte.
                    sb.append(key).append("=").append(keyMap.get(key)).append("\n");
                }

                ByteUtils.memset(lpReturnedString, 0, lpReturnedString.length);
                try {
                    byte[] data = sb.toString().getBytes("GBK");
                    int copylen = 0;
                    if (data.length <= (lpReturnedString.length - 1)){
                        copylen = data.length;
                    }else{
                        copylen = lpReturnedString.length - 1;
                    }
                    ByteUtils.memcpy(lpReturnedString, data, copylen);
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = 3;
                }
            }else{
                ret = 2;
            }
        }

        return ret;
    }

    /**
     * 向INI文件写入某个块中某个键值，并保存文件
     *
     * @param lpAppName
     *        块名称，键名为null时删除该块
     * @param lpKeyName
     *        键名称
     * @param lpString
     *        键值，为null时删除该键
     * @param lpFileName
     *        文件名
     *
     * @return 0:成功<br>
     *         1:参数错误<br>
     *         其他:保存文件失败
     */
    public static int WritePrivateProfileString_Api(String lpAppName,String lpKeyName,
                                                    String lpString, String lpFileName)
    {
        int ret = 0;

        String file = resolvePath(lpFileName);
        if (file == null){
            ret = 1;
        }else{
            // Loads, edits and then rewrites the whole file, so each call costs a full read and
            // write.
            load(file);
            setValue(lpAppName, lpKeyName, lpString);
            ret = write(file);
        }

        return ret;
    }

    /**
     * 更改INI信息块的名称
     * @param lpOldAppName
     *        原块名称
     * @param lpNewAppName
     *        新块名
     * @param lpFileName
     *        文件名
     * @return 更改状态<br>
     *      0:成功<br>
     *      1:参数错误<br>
     *      其他:保存文件失败
     */
    public static int ChangePrivateProfileSectionName_Api(String lpOldAppName,
                                                          String lpNewAppName, String lpFileName)
    {
        int ret = 0;

        String file = resolvePath(lpFileName);
        if (file == null){
            ret = 1;
        }else{
            load(file);
            changeSection(lpOldAppName,lpNewAppName);
            ret = write(file);
        }

        return ret;
    }

    /**
     * 对文件FileName求CRC校验码
     *
     * @param FileName
     *        待进行CRC校验的文件名
     * @param len
     *        将用于CRC校验的字节数
     * @param lCRC
     *        返回CRC校验和
     *
     * @return 底层接口的返回值
     */
    public static int FileCRC32(String FileName, int len, byte[] lCRC)
    {
        // The name gets a NUL terminator and is encoded with FileNameEncoding for the native side;
        // it is not passed through resolvePath.
        return JFun.FileCRC32_jni(CommonConvert.StringToBytes(FileName + (char)0,FileNameEncoding),len,lCRC);
    }
}

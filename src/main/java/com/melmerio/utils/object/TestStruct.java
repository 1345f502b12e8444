/*
 * Packs a fixed record of two ints and two 16-byte fields into a byte array and back, and into a
 * JSON object of hex strings and back. The private enum lists the fields in wire order. The
 * constructor builds one value object per constant into the array slot equal to that constant's
 * ordinal, and every conversion walks the array in that same order. Typed getters and setters
 * reach a slot through its constant's ordinal and cast it to the class the constructor chose.
 */
package com.melmerio.utils.object;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

import org.json.JSONException;
import org.json.JSONObject;

public class TestStruct implements StructInterface,ISaveJSonStr{
    /**
     * Slot i belongs to the enum constant with ordinal i, and the constructor fills it before any
     * accessor or conversion can run.
     */
    VSObject[] parm =new VSObject[EParamS.values().length];
    private enum EParamS{
        /**
         * Each constant gives the value type, the name used as the JSON key, and a byte length
         * that only the BYTES type uses.
         */
        int_param1(EVSType.INT,"param1",0),
        int_param2(EVSType.INT,"param2",0),
        bytes_param3(EVSType.BYTES,"param3",16),
        /**
         * Declaration order is the serialized order: 4 + 4 + 16 + 16 bytes gives a 40-byte record.
         */
        bytes_param4(EVSType.BYTES,"param4",16);
        EVSType type;
        String name;
        int length;
        public String getName() {
            return name;
        }
        public EVSType getType() {
            return type;
        }
        public int getLength() {
            return length;
        }

        EParamS(EVSType type,String name,int length){
            this.type=type;
            this.name=name;
            this.length=length;
        }
        }
    //set get
    public void setparam1(int param){
        VSInt in=(VSInt) parm[EParamS.int_param1.ordinal()];
        in.setValue(param);
    }
    public int getparam1(){
        VSInt in=(VSInt) parm[EParamS.int_param1.ordinal()];
         return in.getValue();
     }
    public void setparam2(int param){
        VSInt in=(VSInt) parm[EParamS.int_param2.ordinal()];
        in.setValue(param);
     }
    public int getparam2(){
        VSInt in=(VSInt) parm[EParamS.int_param2.ordinal()];
        return in.getValue();
     }
    /**
     * The array is copied into the field's fixed 16-byte buffer, so longer input is cut to 16
     * bytes and shorter input leaves the remaining bytes as they were.
     */
    public void setparam3(byte[] param){
        VSByte in=(VSByte) parm[EParamS.bytes_param3.ordinal()];
        in.setValue(param);
     }
    public byte[] getparam3(){
        VSByte in=(VSByte) parm[EParamS.bytes_param3.ordinal()];
        return in.getValue();
     }
    public void setparam4(byte[] param){
        VSByte in=(VSByte) parm[EParamS.bytes_param4.ordinal()];
        in.setValue(param);
    }
    public byte[] getparam4(){
        VSByte in=(VSByte) parm[EParamS.bytes_param4.ordinal()];
        return in.getValue();
     }

    //构造函数
    public TestStruct(){
        EParamS[] entries=TestStruct.EParamS.values();
        int len =entries.length;
        for(int i=0;i<len;i++) {
            EParamS entry = entries[i];
            switch (entry.getType()) {
                case INT:
                    parm[i] = new VSInt(entry.getName());
                    break;
                case SHORT:
                    parm[i] = new VSShort(entry.getName());
                    break;
                case BYTES:
                    parm[i] = new VSByte(entry.getName(), entry.getLength());
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public byte[] toBytes() {
        // The buffer is sized from the summed field sizes, and each field's bytes are appended at
        // the running offset pos, so param3 starts at byte 8 and param4 at byte 24.
        byte[] temValue=new byte[size()];
        int count=EParamS.values().length;
        int pos=0;
        for(int i=0;i<count;i++) {
            int tmpSize=parm[i].size();
            System.arraycopy(parm[i].toBytes(),0,temValue,pos,tmpSize);
            pos+=tmpSize;
        }
        return temValue;
    }

    @Override
    public int size() {
        int temSize=0;
        int count=EParamS.values().length;
       for(int i=0;i<count;i++) {
           temSize+=parm[i].size();
       }
       return temSize;
    }

    @Override
    public void toBean(byte[] buf) {
        if(buf==null){
            return;
        }
        //按照size()大小进行转化
       int len=size();
        // A buffer shorter than the 40-byte record leaves every field untouched, and bytes beyond
        // the record are ignored.
        if(len>buf.length) {
            return;
        }
        //正式开始转化
        int count=EParamS.values().length;
        int pos=0;
        for(int i=0;i<count;i++) {
            int tmpSize=parm[i].size();
            // Each field gets its own slice of exactly its size, taken at the running offset.
            byte [] temValue=new byte [tmpSize];
            System.arraycopy(buf,pos,temValue,0,tmpSize);
            pos+=tmpSize;
            parm[i].toBean(temValue);
        }
    }

    @Override
    public String toJSonStr()
    {
        int count=EParamS.values().length;
        JSONObject json = new JSONObject();
        for(int i=0;i<count;i++) {
            String tag=parm[i].getName();
            byte [] temValue=parm[i].toBytes();
            try {
                // Values are stored as hex text of the serialized bytes, so an int field becomes
                // the hex of its four bytes rather than its decimal value.
                json.put(tag,CommonConvert.bytes2HexString(temValue));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    @Override
    public void setJsonStr(String jsonStr) {
        int count = EParamS.values().length;
        JSONObject json = null;
        try {
            // Unparseable JSON leaves all fields as they were.
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        for(int i=0;i<count;i++) {
            String tag=parm[i].getName();
            try {
                // A missing key only prints a stack trace; that field keeps its old value and the
                // loop goes on with the next field.
                String temValue=json.getString(tag);
                // Hex is decoded back to bytes and fed through the field's toBean, so the same
                // truncation and padding rules as binary input apply.
                parm[i].toBean(CommonConvert.hexStringToByte(temValue));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}

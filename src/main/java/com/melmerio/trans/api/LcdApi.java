/*
 * Builds the screen as a list of BodyTextProperty entries in the shared AppContext.BODYTEXTLIST:
 * each draw call fills one entry with row, column, style and widget data, appends it, and passes
 * the whole list to AppContext.EventCall.pageRepaint. LcdInit must run first, since every draw and
 * clear repaints through EventCall. Text and text-field calls first drop an earlier entry of the
 * same style on that row, so redrawing a row replaces it; other widgets stack. Most entries also
 * carry LcdApiConstants.SAMEPAGETEXTBOX, which TextBoxSameRandom_Api renews. LED calls forward to
 * the SDK LCD handler instead.
 */
package com.melmerio.trans.api;

import android.app.Activity;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.page.widget.body.custom.RadioBtn;
import com.melmerio.trans.api.body.BodyTextProperty;
import com.melmerio.trans.api.constants.Config;
import com.melmerio.trans.api.constants.LcdApiConstants;
import com.melmerio.utils.CommonConvert;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class LcdApi {

    private static boolean LED_ISLIGHT = false;
    private static int LED_OPENFlAG = 0;
    private static final int LED_RED = 1;
    private static final int LED_BLUE = 2;
    private static final int LED_GREEN = 3;
    private static final int LED_YELLOW = 4;
    private static final int LED_DEV_IS_OCCUPIED = -0X6F;
    private static final int LED_ALREADY_OPENED = -0X70;
    private static final int LED_DEV_ERROR = -0X71;
    private static final int LED_DEV_NOT_OPEN = -0X72;

    public static int LedLightOn_Api(int LedType){

        // Stays 1 when the remote call throws RemoteException; other exceptions are not caught
        // here.
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getLcdHandler().LedLightOn_Api(LedType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int LedLightOff_Api(int LedType){
        // As in LedLightOn_Api, 1 comes back if the remote call throws RemoteException.
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getLcdHandler().LedLightOff_Api(LedType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static int LedOper_Api(int LedType, int Oper){
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getLcdHandler().LedOper_Api(LedType, Oper);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }

    public static boolean Led_GetStatus_Api(int Type) {
        // false comes back if the remote call throws RemoteException.
        boolean ret = false;
        try {
            ret = SdkApi.getInstance().getLcdHandler().Led_GetStatus_Api(Type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void LcdInit(Activity activity){
        // The cast throws ClassCastException if the activity does not implement EventCallback.
        AppContext.EventCall = (EventCallback) activity;
    }

    public static void ScrCls_Api(){
        AppContext.TEMPSTR = "";
        // A new Vector replaces the list rather than emptying it, so code still holding the old
        // Vector keeps its entries.
        AppContext.BODYTEXTLIST = new Vector<>();
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }

    public static void ScrClsRam_Api()
    {

    }
    public static void ScrClrLine_Api(int ucStartLine, int ucEndLine) {
        AppContext.TEMPSTR = "";
        // With a null list nothing is removed and no repaint happens.
        if(AppContext.BODYTEXTLIST != null){
            // Rows from ucStartLine to ucEndLine inclusive are removed; if start exceeds end
            // nothing matches and the page is just repainted.
            for(int i = 0; i < AppContext.BODYTEXTLIST.size();i++){
                BodyTextProperty body = (BodyTextProperty) AppContext.BODYTEXTLIST.get(i);
                if(body.getRow() >= ucStartLine && body.getRow() <= ucEndLine){
                    AppContext.BODYTEXTLIST.removeElementAt(i);
                    // Steps back because removal shifts later entries down one slot: with rows [1,
                    // 2, 2, 3] and range 2..2, index 1 is removed and checked again, which catches
                    // the second 2.
                    i--;
                }
            }
            AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
        }
    }

    public static void ScrClrLineRam_Api(int ucStartLine, int ucEndLine){

    }

    public static void ScrBrush_Api(){

    }

    public static void ScrGray_Api(int Mode){

    }

    public static void ScrBackLight_Api(int Time){

    }

    public static void ScrFontSet_Api(int FontSize){

    }

    public static void ScrDrawLineRam_Api(int x1, int y1, int x2, int y2, int color) {

    }

    public static void ScrDrawLine_Api(short x1, short y1, short x2, short y2, short color) {
        ScrDrawLineRam_Api(x1, y1, x2, y2, color);
        ScrBrush_Api();
    }

    public static int GetRowHeight(){
        return 0;
    }

    public static int GetCurFontWidth()
    {
        return 0;
    }

    public static void DrawLineRam(int row, int col, byte[] str, int atr) {

    }
    public static void ScrDisp_Api(int row, int col, String str, int atr){
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setCol(col);
        body.setStr(str);
        body.setStyle(Config.STYLE_TEXT);
        body.setAtr(atr);
        // Tags the entry with the current page value from TextBoxSameRandom_Api.
        body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
        // Removing before appending keeps one text entry per row: drawing row 1 twice leaves only
        // the second string, now at the end of the list.
        delRepeatRow(row, Config.STYLE_TEXT);
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }
    /**
     * Removes only the first entry that matches both row and style and then stops, so a label and
     * a text field can share a row; duplicates beyond the first stay.
     */
    public static void delRepeatRow(int row, int style){
        BodyTextProperty tempBody;
        if(AppContext.BODYTEXTLIST != null) {
            for (int i = 0; i < AppContext.BODYTEXTLIST.size(); i++) {
                tempBody = (BodyTextProperty) AppContext.BODYTEXTLIST.get(i);
                if (tempBody.getRow() == row && tempBody.getStyle() == style) {
                    AppContext.BODYTEXTLIST.remove(i);
                    return ;
                }

            }
        }
    }
    /**
     * Adds an input field; delRepeatRow drops an earlier field on the same row but leaves text
     * labels there alone.
     */
    public static void DrawRect_Api(int row, int col, int width, int height, int maxlen, int minlen, int textStyle, int atr, boolean linesFlag){
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setCol(col);
        body.setStyle(Config.STYLE_TEXTFIELD);
        body.setWidth(width);
        body.setHeight(height);
        body.setMaxlen(maxlen);
        body.setMinlen(minlen);
        body.setTextStyle(textStyle);
        body.setAtr(atr);
        body.setLinesFlag(linesFlag);
        body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
        delRepeatRow(row, Config.STYLE_TEXTFIELD);
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }
    
    public static void DrawRect_Api(int row, int col, int width, int height, int maxlen, int minlen, int textStyle, int atr, String defaultValue, boolean linesFlag){
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setCol(col);
        body.setStyle(Config.STYLE_TEXTFIELD);
        body.setWidth(width);
        body.setHeight(height);
        body.setMaxlen(maxlen);
        body.setMinlen(minlen);
        body.setTextStyle(textStyle);
        body.setAtr(atr);
        // Same as the overload above, except that defaultValue is stored as the field's initial
        // string.
        body.setStr(defaultValue);
        body.setLinesFlag(linesFlag);
        body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
        delRepeatRow(row, Config.STYLE_TEXTFIELD);
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }
    public static void DrawRadioButton_Api(int row, int col, int width, int height, String[] text, int[] value, int atr, int isCheck, int orientation){
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setOrientation(orientation);
        body.setCol(col);
        body.setStyle(Config.STYLE_RADIOBUTTON);
        body.setWidth(width);
        body.setHeight(height);

        ArrayList<RadioBtn> list = new ArrayList<>();
        // Pairs text[i] with value[i]; value needs at least text.length entries or an
        // ArrayIndexOutOfBoundsException is thrown, and extra values are ignored.
        for (int i = 0; i < text.length; i++) {
            RadioBtn button = new RadioBtn();
            button.setText(text[i]);
            button.setValue(value[i]);
            list.add(button);
        }
        body.setList(list);
        body.setIsCheck(isCheck);
        body.setAtr(atr);
        body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
        // No delRepeatRow here, so each call adds another group even on a row already in use.
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }
    public static void ScrDisp_Api(int row, int col, byte[] buf, int atr){

        // trim() strips leading and trailing characters up to U+0020, which includes NUL padding
        // from a fixed-size buffer.
        String str = CommonConvert.BytesToString(buf).trim();
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setCol(col);
        body.setStr(str);
        body.setStyle(Config.STYLE_TEXT);
        body.setAtr(atr);
        // Unlike the String overload, setRandom is not called for this entry.
        delRepeatRow(row, Config.STYLE_TEXT);
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }

    public static int GetLineEx(byte[] lnBuf, int maxlen, byte[] pData, int dataLen)
    {
        int index = 0;
        return index;
    }

    public static int GetMaxCharShowInLine()
    {
        return 0;
    }

    public static void ScrDispRam_Api(int row, int col, byte[] str, int atr){

    }

    public static void ScrDispRam_Api(int row, int col, String str, int atr){

    }

    public static void ScrPlotRam_Api(int X, int Y, int Color){

    }

    public static void ScrPlot_Api(int X, int Y, int Color) {

    }

    public static void ScrDrLogoxy_Api(int LogoWighX, int LogoHightY, int StartX, int StartY, byte[] Logo){

    }

    public static void ScrDrLogoxyRam_Api(int LogoWighX, int LogoHightY, int StartX, int StartY, byte[] Logo){

    }


    public static void DispTitleLib(String Title){

    }

    public static void DrawProgressBar_Api(int row, int col, int atr, int barStyle) {
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setCol(col);
        body.setAtr(atr);
        body.setStyle(Config.STYLE_PROGRESSBAR);
        // The bar style is stored in the orientation field.
        body.setOrientation(barStyle);
        body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }
    
    public static void TextBoxSameRandom_Api(){
        // Entries drawn afterwards carry the new value until the next call; a repeat of an earlier
        // value is possible but unlikely with random 32-bit ints.
        Random rd = new Random();
        LcdApiConstants.SAMEPAGETEXTBOX = rd.nextInt();
    }

    /**
     * Same construction as DrawRadioButton_Api, text and value pairing included, but with the
     * spinner style.
     */
    public static void DrawSpinner_Api(int row, int col, int width, int height, String[] text, int[] value, int atr, int isCheck, int orientation) {
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setOrientation(orientation);
        body.setCol(col);
        body.setStyle(Config.STYLE_SPINNER);
        body.setWidth(width);
        body.setHeight(height);

        ArrayList<RadioBtn> list = new ArrayList<>();
        for (int i = 0; i < text.length; i++) {
            RadioBtn button = new RadioBtn();
            button.setText(text[i]);
            button.setValue(value[i]);
            list.add(button);
        }
        body.setList(list);
        body.setIsCheck(isCheck);
        body.setAtr(atr);
        body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }

    public static void DrawButton_Api(int row, int col, String str, int keyCode, int atr){
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setCol(col);
        body.setStr(str);
        body.setStyle(Config.STYLE_BUTTON);
        body.setAtr(atr);
        // The key code is stored as its decimal string, so 125 becomes "125".
        body.setDefaultVal(keyCode+"");
        body.setRandom(LcdApiConstants.SAMEPAGETEXTBOX);
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }

    public static void ShowQrCode_Api(int row, int col, byte[] buf, int atr){
        // Same trimmed conversion as the byte-array ScrDisp_Api; the string is stored with the
        // image style and setRandom is not called.
        String str = CommonConvert.BytesToString(buf).trim();
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setCol(col);
        body.setStr(str);
        body.setStyle(Config.STYLE_IMAGE);
        body.setAtr(atr);
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);
    }

    /**
     * The KeyListener travels as the entry's object and amt as its string; when the listener's
     * onEnter runs it stores the text and posts 125, which KeyApi.WaitEnterAndEscKey_Api waits
     * for.
     */
    public static void ShowPassWd(int row, int col, KeyListener listener,  String amt){
        BodyTextProperty body = new BodyTextProperty();
        body.setRow(row);
        body.setCol(col);
        body.setStr(amt);
        body.setStyle(Config.STYLE_PASSWD);
        body.setObj(listener);
        AppContext.BODYTEXTLIST.addElement(body);
        AppContext.EventCall.pageRepaint(AppContext.BODYTEXTLIST);

    }
}

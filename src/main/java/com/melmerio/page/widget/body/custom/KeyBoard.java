/*
 * Draws a PIN pad as an Android View: a prompt row, an optional amount row, a row of PIN boxes
 * that fill with dots, and a 4 by 3 key grid whose ten digits are shuffled once per instance. init
 * sizes the arrays and shuffles the digits. onSizeChanged turns the view size, amount and
 * dispPwdBox into every rectangle, and onDraw paints from those rectangles, so amount and
 * dispPwdBox should be set before layout. onTouchEvent maps each lifted touch to a key, keeps the
 * typed digits in KEYVALUE and their count in inputCount, and reports to the listener, passing the
 * digits to onEnter on confirm.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;
import java.util.Random;

public class KeyBoard extends View implements IKeyBoard {
    // 键盘显示区域
    private RectF[] keyRectFs;
    /**
     * One rectangle per PIN box, sized to keyLen. onSizeChanged fills it only when dispPwdBox is
     * true, and onDraw reads it only under the same flag.
     */
    private RectF[] keyIn;
    private RectF textRectFs;
    private RectF amountRectFs;
    /**
     * height holds the key area height (view height minus everything above the key grid), not the
     * view height; onSizeChanged sets both fields.
     */
    private float width;
    private float height;
    /**
     * textSize is used for key labels and PIN dots, textMsgSize for the prompt and amount; both
     * are one tenth of the key area height.
     */
    private int textSize;
    private int textMsgSize;
    // 画笔
    private Paint p;
    private int black;
    private int gray;
    private int white;
    // 最后触摸的按钮
    private int down;
    // 键盘监听
    private OnKeyBoardClickListener mListener;
    // 随机的数
    private int[] number;
    // 键盘上的数字
    private String KEYVALUE="";
    private final String KEY_CLEAR = "<";
    private final String KEY_DEL = "C";
    private final String KEY_ENTER = "确认";
    private final String KEY_CANCEL = "取消";
    // 几个按钮
    private int countBtn = 12;
    /**
     * rows times cell must equal countBtn, since onSizeChanged lays out countBtn keys in cell
     * columns and divides the key area height by rows.
     */
    private int rows=4;
    private int cell=3;

    /**
     * Number of PIN boxes; also the cap on inputCount and the length KEYVALUE is cut back to in
     * onTouchEvent.
     */
    private int keyLen = 6;
    // 删除Bitmap 的Hex
    private String delBitmapHex="89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
    /**
     * The hex text is turned into bytes and decoded as an image once per instance, giving the icon
     * drawn on the backspace key.
     */
    private byte[] delBuf =  CommonConvert.hexStringToByte(delBitmapHex);
    private Bitmap delBitmap= BitmapFactory.decodeByteArray(delBuf,0, delBuf.length);
    /**
     * Vertical gap in pixels added above the PIN boxes; onSizeChanged also adds it to where the
     * key grid starts.
     */
    private static final int SIZE_ALIEN=50;

    /**
     * Static, so a size set through setWidthHeight on any instance applies to every KeyBoard
     * measured afterwards.
     */
    private static int BWScreenWidth = 0;
    private static int BWScreenHeight = 0;
    private static final  String TAG = "KeyBoard";

    /**
     * Count of digits typed, kept alongside KEYVALUE; it decides how many dots onDraw shows and is
     * what onKeyClick reports.
     */
    private int inputCount = 0;
    private String amount ="";
    private String dispMsg = "";
    private int gmin = 0;
    private int gmax = 0;
    private Context gContext = null;
    private boolean dispPwdBox = true;
    private boolean dispAmount = true;
    private boolean dispPwdInfo = true;
    private boolean isBeep=false;

    public int getKeyLen() {
        return keyLen;
    }

    @Override
    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
        keyIn = new RectF[keyLen];
        // The boxes are placed in onSizeChanged, so a view already laid out places the new ones now.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    public String getDispMsg() {
        return dispMsg;
    }

    /**
     * Takes effect at the next redraw, as nothing here calls invalidate; an empty message makes
     * onDraw show its default prompt.
     */
    @Override
    public void setDispMsg(String dispMsg) {
        this.dispMsg = dispMsg;
    }

    public boolean isBeep() {
        return isBeep;
    }

    public void setBeep(boolean beep) {
        isBeep = beep;
    }

    public boolean isDispAmount() {
        return dispAmount;
    }

    /**
     * The flag is recomputed from amount in onSizeChanged, so at layout a non-empty amount turns
     * it on and an empty one turns it off, whatever this setter stored.
     */
    @Override
    public void setDispAmount(boolean dispAmount) {
        this.dispAmount = dispAmount;
    }

    public boolean isDispPwdInfo() {
        return dispPwdInfo;
    }

    public void setDispPwdInfo(boolean dispPwdInfo) {
        this.dispPwdInfo = dispPwdInfo;
    }

    public boolean isDispPwdBox() {
        return dispPwdBox;
    }

    @Override
    public void setDispPwdBox(boolean dispPwdBox) {
        this.dispPwdBox = dispPwdBox;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Call before the view is laid out: whether a row is reserved for the amount is decided in
     * onSizeChanged, while onDraw only draws the text when it is non-empty.
     */
    @Override
    public void setAmount(String amount) {
        this.amount = amount;
    }


    public KeyBoard(Context context) {
        super(context);
        gContext = context;
        init();
    }

    public KeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        gContext = context;
        init();
    }

    public KeyBoard(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        gContext = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(BWScreenWidth!=0 ||BWScreenHeight!=0){
            setMeasuredDimension(BWScreenWidth, BWScreenHeight);
        }
    }

    /**
     * Writes the static size that onMeasure applies; it takes effect at the next measure pass.
     */
    public void setWidthHeight(int width,int height) {
        BWScreenHeight = height;
        BWScreenWidth = width;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // rowHeight divides the height minus 100px of margin by rows*1.4 plus one unit per text
        // row: 2 units without an amount, 3 with one.
        int rowUnits = 2;
        float boxesWidth = width - 100;
        if("".equals(amount)){
            dispAmount=false;
        }else{
            dispAmount=true;
        }
        if(dispAmount) rowUnits+=1;
        // For h=1000 with an amount shown: rowUnits is 3, so rowHeight is 900/8.6 ≈ 104.65, and
        // top becomes 209.3 once the amount row is added below.
        float rowHeight =  (float) ((h-100)/(rows*1.4+rowUnits));
        float top = rowHeight;
        float boxesLeft = 50;
        int py = (int) top;
        if(dispAmount) top+=rowHeight;
        // The key grid starts below the PIN row plus 100px of margin. With the numbers above: 209
        // + 104.65 + 100 gives py=413, which leaves 587px for keys and a text size of 58. Without
        // the PIN row it starts right below the prompt and amount rows.
        if(dispPwdBox) py = (int) ((int) top+rowHeight+SIZE_ALIEN+50);
        else py = (int) top;
        int keyAreaHeight = h - py;
        height = keyAreaHeight;
        textSize = keyAreaHeight/10;
        textMsgSize = keyAreaHeight/10;
        // The prompt fills the first row and the amount the second; amountRectFs is set even when
        // no amount is shown, since onDraw skips it by checking amount.
        textRectFs=new RectF(0,0,width,rowHeight);
        amountRectFs=new RectF(0,rowHeight,width,rowHeight+rowHeight);
        if(dispPwdBox){
            for (int index = 0; index < keyLen; index++) {
                // Since index < keyLen, index/keyLen is 0 and (index+keyLen)/keyLen is 1, so all
                // boxes sit in one row of height rowHeight starting at top+SIZE_ALIEN. Each takes
                // an equal share of width-100 starting at x=50, less a 10px gap on its left: width
                // 720 and keyLen 6 give slots of 103.33, so box 0 spans 60 to 153.33.
                keyIn[index]=new RectF(index%keyLen*boxesWidth/keyLen+boxesLeft+10,
                        index/keyLen*rowHeight+top+SIZE_ALIEN,
                        (index%keyLen+1)*boxesWidth/keyLen+boxesLeft,
                        (index+keyLen)/keyLen*rowHeight+top+SIZE_ALIEN);
            }
        }
        for (int index = 0; index < countBtn; index++) {
            // Key index maps to column index%cell and row index/cell, and (index+cell)/cell is
            // that row plus one. With width 720, height 587 and py 413, index 4 is column 1, row
            // 1: x 240 to 480, y about 559.75 to 706.5.
            keyRectFs[index]=new RectF(index%cell*width/cell,
                    index/cell*height/rows+py,
                    (index%cell+1)*width/cell,
                    (index+cell)/cell*height/rows+py);

        }
    }

    private void init() {
        p = new Paint();
        p.setAntiAlias(true);
        down = -1;
        // Arrays are sized here but filled only in onSizeChanged; init runs only from the
        // constructors, so the digits are shuffled once and keep their places for the view's life.
        keyRectFs = new RectF[countBtn];
        keyIn = new RectF[keyLen];
        white = Color.parseColor("#f8f7fa");
        gray = Color.parseColor("#939393");
        black = Color.parseColor("#3b3b3b");
        KEYVALUE="";
        inputCount= 0;
        number = getRandomNum();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(white);
        if(dispPwdBox){
            for (int i = 1; i <= keyLen; i++) {
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.parseColor("#ffffff"));
                canvas.drawRect(keyIn[i-1], p);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(Color.parseColor("#939393"));
                canvas.drawRect(keyIn[i-1], p);
            }

        }
        // Keys are counted from 1 so i matches the value getTouchRect returns; keys 10 (backspace)
        // and 12 (confirm) get a tinted fill.
        for (int i = 1; i <= countBtn; i++) {
            if(i==12|| i==10){
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.parseColor("#f6f5fa"));
                canvas.drawRect(keyRectFs[i-1], p);
            }else{
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.parseColor("#ffffff"));
                canvas.drawRect(keyRectFs[i-1], p);
            }
            p.setStyle(Paint.Style.STROKE);
            p.setColor(Color.parseColor("#939393"));
            canvas.drawRect(keyRectFs[i-1], p);
            p.setColor(black);
            // Keys 1 to 9 show number[1] to number[9] and key 11 shows number[0]; key 10 gets the
            // backspace icon and key 12 a confirm label.
            if (i <= 9) {
                drawText(canvas, number[i]+"", keyRectFs[i-1],textSize);
            }
            if(i==10){
                // drawBitmap centres using the paint's current text size, which the previous key's
                // drawText call left at textSize.
                drawBitmap(canvas, delBitmap, keyRectFs[i-1], textSize);
            }else if(i==11){
                drawText(canvas, number[0]+"", keyRectFs[i-1], textSize);
            }else if(i==12){
                drawText(canvas, "确定", keyRectFs[i-1], textSize-2);
            }
        }
        // 密码的个数
        if(dispPwdBox&&!(inputCount <=0) && inputCount <=keyLen){
            // Dots fill the first inputCount boxes; the guard above skips them when the count is
            // zero or above keyLen.
            for (int i=1;i<=inputCount;i++) {
                drawText(canvas, "●", keyIn[i-1],textSize);
            }
        }
        // An empty prompt is replaced by the default text and stored back, so later calls to
        // getDispMsg return that text.
        if("".equals(dispMsg))dispMsg="请输入密码";
        drawText(canvas,dispMsg, textRectFs, textMsgSize);
        if(!"".equals(amount))drawText(canvas, amount, amountRectFs, textMsgSize);
    }

    // 绘制普通文本
    private void drawText(Canvas canvas, String s, RectF rf,int fontSize) {
        // Centres text vertically: the glyph box height is the font metrics' bottom minus top (top
        // is negative), and the baseline is placed so that box sits midway in rf. Horizontal
        // centring comes from Align.CENTER with x at the rectangle centre.
        p.setTextSize(fontSize);
        p.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        int baseline = (int) (rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top)
                / 2 - fontMetrics.top);
        canvas.drawText(s, rf.centerX(), baseline, p);
    }

    // 绘制Bitmap
    private void drawBitmap(Canvas canvas, Bitmap s, RectF rf, int fontSize) {
        int h = s.getHeight();
        int w = s.getWidth();
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        int baseline = (int) (rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top)
                / 2 - fontMetrics.top);
        // The icon is centred horizontally with its bottom edge on the baseline a text label would
        // have in the same key.
        canvas.drawBitmap(s, rf.centerX() - w / 2, baseline - h, p);
    }

    // 判断触摸的点
    private int getTouchRect(float x, float y) {
        // Returns the 1-based key number under the point, or 0 when it falls outside every key;
        // comparisons are strict, so a point exactly on a key border matches no key. keyRectFs
        // must have been filled by onSizeChanged.
        for (int index = 0; index < keyRectFs.length; index++) {
            if (x > keyRectFs[index].left && y < keyRectFs[index].bottom
                    && x < keyRectFs[index].right && y > keyRectFs[index].top) {
                return index + 1;
            }
        }
        // 0 代表没有被点击
        return 0;
    }

    /**
     * Only the lift position counts: the key is looked up again on ACTION_UP, so pressing one key
     * and lifting on another enters the second. Every event is consumed by returning true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        String s;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down = getTouchRect(x, y);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            down = getTouchRect(x, y);
            if(down!=0){
                // The beep sounds for any key even when no listener is set, but input is recorded
                // only when one is.
                if(isBeep) SystemApi.Beep_Api(0);
                if (mListener != null) {
                    s = "";
                    // Keys 1-9 and 11 add a digit and raise inputCount; key 10 sends "<" and
                    // lowers the count but not below zero; key 12 leaves s empty.
                    if (down >= 1 && down <= 9) {
                        s = number[down]+"";
                        inputCount++;
                    } else if (down == 10) {
                        s = KEY_CLEAR;
                        if(inputCount>0) inputCount--;
                    }else if (down == 11) {
                        s = number[0]+"";
                        inputCount++;
                    }
                    if (KEY_DEL.equals(s)) {
                        KEYVALUE = "";
                    } else if (KEY_CLEAR.equals(s)) {
                        // 退格：删除最后一位
                        if(KEYVALUE.length() > 0){
                            KEYVALUE = KEYVALUE.substring(0, KEYVALUE.length()-1);
                        }
                    } else if (down < countBtn+1) {
                        KEYVALUE =KEYVALUE+ s;
                    }
                    // With keyLen 6 and six digits entered, a seventh digit makes inputCount 7 and
                    // KEYVALUE seven characters; both are cut back to six, so the extra digit is
                    // dropped, though onKeyBoardClick still receives it.
                    if (inputCount>keyLen){
                        inputCount=keyLen;KEYVALUE = KEYVALUE.substring(0, keyLen);
                    }
                    // onKeyClick gets the updated count for every key but confirm; onKeyBoardClick
                    // below gets the key's string for all keys, an empty one for confirm.
                    if ((down >= 1 && down <= 9) || down==10||down ==11){
                        mListener.onKeyClick(inputCount);
                    }
                    mListener.onKeyBoardClick(this, s);
                    // Confirm resets the count, hands the entered digits to onEnter, then clears
                    // them, so the next entry starts empty.
                    if(down==12) {
                        inputCount = 0;
                        release();
                        mListener.onEnter(KEYVALUE);
                        KEYVALUE = "";
                    }
                }
            }
            // down returns to -1 after every lift, including one outside the keys.
            down=-1;
            invalidate();
        }
        return true;
    }

    /**
     * Passes the current digits to onEnter without clearing them or the count; a listener must
     * have been set first.
     */
    @Override
    public void enter() {
        mListener.onEnter(KEYVALUE);
    }

    @Override
    public void setOnKeyBoardListener(
            OnKeyBoardClickListener keyBoardClickListener) {
        mListener = keyBoardClickListener;
    }

    /**
     * Builds a shuffle of 0 to 9. nums starts all zeros, so a drawn 0 always matches an unfilled
     * slot and fails the uniqueness test; zero is instead placed by the isZero branch, which keeps
     * the slot's default 0 the first time 0 is drawn. Any other value is taken only if not already
     * in nums.
     */
    private int[] getRandomNum() {
        Random random = new SecureRandom();
        boolean isZero = true;
        boolean searching = true;
        boolean unique = false;
        int[] nums = new int[10];

        for (int i = 0; i < nums.length; i++) {
            searching = true;
            while (searching) {
                // Drawing 3 and then 0 gives nums[0]=3 and nums[1]=0, after which any further 3 or
                // 0 is redrawn. If zero is still unplaced at the last slot, only a draw of 0 can
                // end the loop.
                int r = random.nextInt(10);
                // 第一次抽到0时保留该位置的默认值0
                if (r == 0 && isZero) {
                    searching = false;
                    isZero = false;
                    break;
                }
                // unique ends true only when r differs from every entry, as a match sets it false
                // and stops the scan.
                for (int j : nums) {
                    if (r == j) {
                        unique = false;
                        break;
                    } else {
                        unique = true;
                    }
                }
                if (unique) {
                    nums[i] = r;
                    searching = false;
                    break;
                }
            }
        }
        return nums;
    }
    private void release(){

    }

}

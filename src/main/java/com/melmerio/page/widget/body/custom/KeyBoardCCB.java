/*
 * Draws a five-row by three-column PIN pad with a shuffled digit layout and turns touches into
 * listener callbacks. onMeasure and onSizeChanged build the fifteen key rectangles, and both
 * onDraw and getTouchRect read them, so a touch resolves to the same 1-based key number that the
 * drawing used. init shuffles the digits 0 to 9 once into number, and the draw and touch code
 * index that array the same way, so the digit entered is the digit shown. Typed digits build up in
 * KEYVALUE while inputCount drives the masked text on key 2. setOnKeyBoardListener must be called
 * before any touch is acted on.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;
import java.util.Random;

public class KeyBoardCCB extends View implements IKeyBoard {

	public KeyBoardCCB(Context context) {
        super(context);
        gContext = context;
        init();
	}

	public KeyBoardCCB(Context context, AttributeSet attrs) {
        super(context, attrs);
        gContext = context;
        init();
	}

	public KeyBoardCCB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gContext = context;
        init();
	}

	public int getKeyLen() {
		return keyLen;
	}

	@Override
	public void setKeyLen(int keyLen) {
		// Sets the digit cap that onTouchEvent applies after each handled release; input already
		// longer than a new, smaller cap is cut down only on the next handled key release.
		this.keyLen = keyLen;
		keyIn = new RectF[keyLen];
	}
	public String getDispMsg() {
		return dispMsg;
	}

	@Override
	public void setDispMsg(String dispMsg) {
		this.dispMsg = dispMsg;
	}

	public boolean isDispAmount() {
		return dispAmount;
	}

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

	@Override
	public void setAmount(String amount) {
		this.amount = amount;
	}

	private Paint paint;
    /**
     * Holds the 1-based key number from getTouchRect, 0 when a touch lands outside every key, and
     * -1 between touches.
     */
    private int down;
    private float width;
    private float height;
    private RectF amountRectFs;
    /**
     * Indexed by key number minus one and filled only in onSizeChanged, so onDraw and touches need
     * a layout pass first.
     */
    private RectF[] keyRectFs;
    private RectF[] keyIn;
    private RectF textRectFs;
    private int white;
    private int black;
    private int gray;
	private int textSize;

	private OnKeyBoardClickListener mListener;

	
    /**
     * KEY_CLEAR is what the icon key 3 reports, and that key empties all input rather than one
     * digit.
     */
    private final String KEY_CLEAR = "<";
    private final String KEY_DEL = "C";
    private final String KEY_ENTER = "确认";
    private final String KEY_CANCEL = "取消";
    /**
     * countBtn must equal rows times cell (15 = 5 × 3), because the layout puts index i in row
     * i/cell and column i%cell.
     */
    private int countBtn = 15;
    private int rows = 5;
    private int cell = 3;
    private int keyLen=6;

	/**
	 * Static, so a size set through setWidthHeight applies to the measurement of every instance.
	 */
	private static int BWScreenWidth=0;
	private static int BWScreenHeight=0;
    /**
     * A permutation of 0 to 9: number[0] is printed on key 14 and number[1] to number[9] on keys 4
     * to 12.
     */
    private int[] number;
    private String delBitmapHex = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
    /**
     * The hex text is parsed to bytes and decoded into the key 3 icon while fields initialise,
     * before init runs.
     */
    private byte[] delBuf = CommonConvert.hexStringToByte(delBitmapHex);
    private Bitmap delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);
	/**
	 * Digits typed so far, never longer than keyLen once a release has been handled.
	 */
	private String KEYVALUE = "";
	/**
	 * Tracks the length of KEYVALUE and sets how many asterisks key 2 shows.
	 */
	private int inputCount=0;
	private String amount="";
	private String dispMsg="";
	private int gmin=0;
	private int gmax=0;
	private Context gContext=null;
	private boolean dispPwdBox=true;
	private boolean dispAmount=true;
	private boolean dispPwdInfo=true;
	/**
	 * Pixels taken off textSize for the word labels and the masked field.
	 */
	private int textSizeEX=10;
	private int textMsgSize;
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   		// When either static dimension is non-zero, both replace the measured size, so setting
   		// only the width gives a height of 0.
   		if(BWScreenWidth != 0||BWScreenHeight != 0){
   			setMeasuredDimension(BWScreenWidth, BWScreenHeight);
   		}
    }

   
    public void setWidthHeight(int width, int height){
    	BWScreenHeight = height;
    	BWScreenWidth = width;
    }
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// For a 300×500 view each cell is 100×100, so indexes 0 and 1 get (0,0,200,100), index 2
		// gets (200,0,300,100), and index 14 lands in row 4, column 2, at (200,400,300,500).
		width = w;
		//屏幕宽度-字符宽度（内容显示宽度）/ 列数
		float tempw = width-100;
		float n2w = tempw/keyLen -10;
		int py = 0;
		super.onSizeChanged(w, h, oldw, oldh);
	
		height = h;
		// Text scales with view height: a 500-pixel view gives 50-pixel digits and 40-pixel
		// labels.
		textSize = h / 10;
		for (int i = 0; i < countBtn; i++) {
			if (i == 0 || i == 1 ) {
				// keys 1 and 2 both take the wide cell at the top left
				keyRectFs[i] = new RectF(0, py, width/cell*2, height/rows+py);
			} else {
				// (cell+i)/cell is integer division equal to the row plus one, which gives the
				// bottom edge.
				keyRectFs[i] = new RectF(i%cell*width/cell,(i/cell)*height/rows+py, (i%cell+1)*width/cell, (cell+i)/cell*height/rows+py);
			}
		}
	}
	
	
	private void init(){
        paint=new Paint();
        paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
        //init index of keyboard
        down=-1;
        // keyIn starts at the default keyLen of 6 until setKeyLen reallocates it.
        keyRectFs =new RectF[countBtn];
        keyIn = new RectF[keyLen];
        
        white= Color.parseColor("#f8f7fa");
    	gray= Color.parseColor("#939393");
    	black= Color.parseColor("#000000");
        
	        KEYVALUE="";
	        
			inputCount=0;
            // The shuffle happens only here, so the layout stays fixed for the life of the view,
            // across confirm and cancel.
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
        // Key numbers run from 1 to 15 and arrays are read at i-1; key 1 gets only its background
        // and border, and key 2, drawn over the same rectangle, adds the text.
        for (int i = 1; i <= countBtn; i++) {
        	if(i==15){ // 确认 键颜色
        		paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#2144f4"));
        		canvas.drawRect(keyRectFs[i-1], paint);//画数字键面   
        	}else{
        		paint.setStyle(Paint.Style.FILL);
        		paint.setColor(Color.parseColor("#ffffff"));
        		canvas.drawRect(keyRectFs[i-1], paint);//画数字键面
        	}
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#939393"));
            canvas.drawRect(keyRectFs[i-1], paint);//画数字键边
            
            if(i==15){
            	paint.setColor(Color.parseColor("#ffffff"));
            }else {paint.setColor(black);}
            // Keys 4 to 12 show number[1] to number[9], and onTouchEvent reads number[down-3], so
            // a tap yields the printed digit.
            if (i > 3 && i <= 12) {
                	drawText(canvas, ""+number[i-3], keyRectFs[i-1], textSize);
            }  
            if(i == 3){
            	drawBitmap(canvas, delBitmap, keyRectFs[i - 1], textSize);
            }
            if( i == 13){
            	drawText(canvas, "取消", keyRectFs[i-1], textSize-textSizeEX);
            }else if( i == 14){
            	drawText(canvas, ""+number[0], keyRectFs[i-1], textSize);
            }else if( i == 15){
            	drawText(canvas, "确认", keyRectFs[i-1], textSize-textSizeEX);
            }else if(i == 2){
            	// Shows one asterisk per typed digit, or the prompt when nothing is typed.
            	if(inputCount>0&&inputCount<=keyLen){
            		String str = "";
            		for(int j = 1;j<=inputCount;j++){
            			str+="*";
            		}
     				drawText(canvas, str, keyRectFs[i-1], textSize-textSizeEX);
            	}else{
            		drawText(canvas, "请输入密码", keyRectFs[i - 1], textSize-textSizeEX);
            	}
            }
        }
	}
    


	private void drawText(Canvas canvas, String text, RectF rf, int fontSize) {
	    paint.setTextSize(fontSize);
	    paint.setTextAlign(Paint.Align.CENTER);
	    Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
	    // Centres the text box vertically: for a rectangle from 0 to 100 with fontMetrics.top -40
	    // and bottom 10, (100-10-40)/2 = 25, and 25+40 gives a baseline of 65, so the glyphs span
	    // 25 to 75.
	    int baseline = (int) (rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
	    canvas.drawText(text, rf.centerX(), baseline, paint);
	}
	
   private void drawBitmap(Canvas canvas,Bitmap bitmap, RectF rf, int fontSize) {
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        // Uses the text size paint last held, which in onDraw is the label size set while drawing
        // key 2, and puts the icon's bottom on that baseline, centred horizontally.
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (int) (rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
        canvas.drawBitmap(bitmap, rf.centerX() - w/2, baseline - h, paint);
    }
    
	
	
	private int getTouchRect(float x,float y){
		int rect=0;
		// Rectangles 0 and 1 coincide, so a tap there returns 1 and never 2; edges are exclusive,
		// so a point exactly on a border returns 0.
		for (int i = 0; i < keyRectFs.length; i++) {
			if (x > keyRectFs[i].left && y < keyRectFs[i].bottom && x < keyRectFs[i].right && y > keyRectFs[i].top) {
				rect=(i+1);
				break;
            }
		}
		return rect;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// ACTION_DOWN only records the key. Input is handled on ACTION_UP, hit-tested again where
		// the finger lifts, so sliding onto another key acts on the second key.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			down = getTouchRect(x,y);
			invalidate();
			
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			down = getTouchRect(x,y);
			String key="";
			// Without a listener, or when the lift is outside every key, nothing happens except
			// resetting down and redrawing.
			if (down != 0) {
				if(mListener!=null){
					if(down>=4 && down <=12){
					key = ""+number[down - 3];
					inputCount++;
					KEYVALUE +=key;
					// This runs before the cap below, so the count reported is capped here too.
					mListener.onKeyClick(Math.min(inputCount, keyLen));
					}else if(down==3){
						key = KEY_CLEAR;
						inputCount=0;
						KEYVALUE="";
					}else if(down==14){
						key = ""+number[0];
						inputCount++;
						KEYVALUE +=key;
						mListener.onKeyClick(Math.min(inputCount, keyLen));
					}else if(down==13){
						inputCount=0;
						KEYVALUE="";
						mListener.onCancel();
					}
					
					// With keyLen 6, a seventh digit makes inputCount 7, but 6 is reported, and
					// here the count returns to 6 and the seventh digit is dropped.
					if(inputCount>keyLen){
						inputCount=keyLen;
						KEYVALUE = KEYVALUE.substring(0, keyLen);
					}
					// Called for every handled key, including key 1, cancel and confirm, which
					// pass an empty key string.
					mListener.onKeyBoardClick(this, key);
					// On confirm, the count is reset and release clears the amount before onEnter
					// receives the digits; KEYVALUE is emptied only after that callback returns.
					if(down==15){
						inputCount=0;
						release();
						mListener.onEnter(KEYVALUE);
						KEYVALUE="";
					}
					}
				}
			down = -1;
			invalidate();
			}
		// Returning true keeps the view receiving the ACTION_UP that follows each ACTION_DOWN.
		return true;
	}


 
	/**
	 * 回调确认
	 */
	@Override
	public void enter() {
		// Sends the current digits without resetting them; mListener must have been set first.
		mListener.onEnter(KEYVALUE);
	}
	
	@Override
	public void setOnKeyBoardListener(OnKeyBoardClickListener onPinClickListener) {
		mListener = onPinClickListener;
	} 

	/**
	 * Fills ten slots with distinct digits; the slot where zero is drawn first simply keeps its
	 * initial 0, giving one permutation of 0 to 9.
	 */
	private int[] getRandomNum() {
		Random random = new SecureRandom();
		int[] array = new int[10];
		boolean flag = false;
		boolean isZero = true;
		for (int i = 0; i < 10; i++) {
			boolean searching = true;
			while (searching) {
				int num = random.nextInt(10);
				// the first zero drawn leaves this slot at its initial 0
				if (num==0 && isZero) {
					isZero = false;
					searching = false;
				}
				// A draw is accepted only if no slot holds it. Unfilled slots still hold 0, so any
				// 0 after the first is rejected, and exactly one slot keeps zero.
				for (int j : array) {
					if (num == j) {
						flag = false;
						break;
					}
					flag = true;
				}
				if (flag) {
					array[i] = num;
					break;
				}
			}
		}
		return array;
	}

	/**
	 * Clears the amount state; onTouchEvent calls it only on the confirm key, before onEnter.
	 */
	private void release(){
		dispAmount=false;
		amount="";
	}
}

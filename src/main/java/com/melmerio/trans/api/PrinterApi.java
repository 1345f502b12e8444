/*
 * Static wrappers that forward each printer operation to the printer handler of the SdkApi
 * singleton. The handler is fetched again on every call, so nothing is cached here. A failed
 * remote call is printed and swallowed. Methods with a result then return a fallback: -1 for the
 * print*-prefixed methods, LANG_CH for GetLang_Api and 1 for the rest. SetLang_Api also sets the
 * CommonConvert encoding before forwarding. PrnFontSet_Api(AssetManager, String) copies a font
 * asset to local storage, then registers that path through setFontName_Api.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.CommonConvert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description: Printer api
 */
public class PrinterApi {
    /**
     * Language codes forwarded as SetLang_Api's lang argument; LANG_CH, which is 0, is also what
     * GetLang_Api returns when the remote call fails.
     */
    public final static int LANG_CH = 0;
    public final static int LANG_PERSIAN = 1;
    public final static int LANG_ENGLISH = 2;
    public final static int LANG_FRENCH = 3;
    public final static int LANG_RUSSIAN = 4;
    public final static int LANG_SPANISH = 5;
    public final static int LANG_PORTUGUESE = 6;

    /**
     * Encoding codes for SetLang_Api's encodeType. Only these two values change the CommonConvert
     * encoding; any other value is still forwarded to the handler unchanged.
     */
    public final static int ENCODING_UTF8 = 3;
    public final static int ENCODING_GBK = 4;
    
	public static void setContext(Context context)
	{
	}
	public  static StringBuffer strSb = new StringBuffer();
    
	/**
	 * Returns the handler's result unchanged, or -1 when the remote call throws, so a -1 from the
	 * handler itself cannot be told apart from a failed call.
	 */
	public static int printEnd_Api()
	{
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().printEnd_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int printQueryStatus_Api()
	{
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().printQueryStatus_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * This overload calls the handler's printerAddBarCode_Api, while the two overloads further
	 * down call printAddBarCode_Api. A failure is only logged and nothing is returned, so the
	 * caller cannot learn that the barcode was not added.
	 */
	public static void printAddBarCode_Api(int align, int contentwidth, int contentheight, boolean isShowtext,
			String content, String lang)
	{
		try {
			SdkApi.getInstance().getPrinterHandler().printerAddBarCode_Api(align, contentwidth, contentheight, isShowtext, content, lang);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The pixel count is passed through as given; -1 is returned only when the remote call throws.
	 */
	public static int printPaperFeed_Api( int pixel )
	{
		int Ret = -1;
		try {
			 
			 Ret = SdkApi.getInstance().getPrinterHandler().printPaperFeed_Api(pixel);
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
    public static int printSetTextSize_Api(int size)
    {
       
        	int Ret = -1;
    		try {
    			Ret = SdkApi.getInstance().getPrinterHandler().printSetTextSize_Api(size);
    		} catch (RemoteException e) {
    			e.printStackTrace();
    		}
    		return Ret;
    }       
    public static void printSetBlodText_Api(boolean isBold)
    {
       
		try {
			SdkApi.getInstance().getPrinterHandler().printSetBlodText_Api(isBold);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }
     
     /**
      * Returns -1 on a failed remote call, which a caller must not treat as a real text size.
      */
     public static int printGetTextSize_Api()
    {
        
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().printGetTextSize_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    }  
     
	  public static void printSetLineThrough_Api( boolean isLineThrough )
	    {
		  try {
		       SdkApi.getInstance().getPrinterHandler().printSetLineThrough_Api(isLineThrough);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	    }
    
	public static void printSetItalic_Api( float skewx )
	{
		try {
			SdkApi.getInstance().getPrinterHandler().printSetItalic_Api(skewx);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
    public static void printSetAlign_Api( int value)
    {
    	try {
    		SdkApi.getInstance().getPrinterHandler().printSetAlign_Api(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
    public static void printSetGray_Api(int gray)
    {
    	try {
    		SdkApi.getInstance().getPrinterHandler().printSetGray_Api(gray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	
    } 
	 public static void printAddText_Api(int align, int xPos, String capture)
	    {
		 try {
			SdkApi.getInstance().getPrinterHandler().printAddText_Api(align, xPos, capture);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	 }
	 public static void printAddBarCode_Api(int xPos, int contentwidth, int height, boolean isShowtext, String content) {
		try {
			SdkApi.getInstance().getPrinterHandler().printAddBarCode_Api(xPos, contentwidth, height, isShowtext, content);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	 /**
	  * Same as the five-argument overload with isShowtext passed as false.
	  */
	 public static void printAddBarCode_Api(int xPos, int contentwidth, int height, String content) {
		 
			
		try {
			SdkApi.getInstance().getPrinterHandler().printAddBarCode_Api(xPos, contentwidth, height, false, content);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
     public static void printAddQrCode_Api(int xPos, int cellWidth, String content) {
    	 try {
 			SdkApi.getInstance().getPrinterHandler().printAddQrCode_Api(xPos, cellWidth, content);
 		} catch (RemoteException e) {
 			e.printStackTrace();
 		}
	}
    public static void printAddImage_Api(int xPos, int width, int height, byte[] imgbuf) {
	
		try {
			SdkApi.getInstance().getPrinterHandler().printAddImage_Api(xPos, width, height, imgbuf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}// 添加图像
	}
    public static void printFeedLine_Api(int empty_lines) {
		
		try {
			SdkApi.getInstance().getPrinterHandler().printFeedLine_Api(empty_lines);
		} catch (RemoteException e) {
			e.printStackTrace();
		}// 空行
	}
    /**
     * Returns nothing, so a failed remote call shows up only in the log.
     */
    public static void printStartPrint_Api() {
    	try {
    		SdkApi.getInstance().getPrinterHandler().printStartPrint_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}//开始打印
	}  
    /**
     * The Prn*-prefixed wrappers start from 1 rather than -1, so here a failed remote call yields
     * 1.
     */
    public static int PrnStep_Api( int pixel )
    
    {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStep_Api(pixel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    	
    	
    }
   
    /**
     * The Context argument is not used; this overload behaves exactly like the no-argument
     * PrnStatus_Api below.
     */
    public static int  PrnStatus_Api( Context context )
    
    {
    	int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStatus_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    }
    public static int PrnStatus_Api()
    {
    	int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPrinterHandler().PrnStatus_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    }
    public static void PrnClrBuff_Api()
    
    {
    	try {
    		 SdkApi.getInstance().getPrinterHandler().PrnClrBuff_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }

    
    public static void PrnLessen_Api(boolean power)
    {
        
    }

    
    public static void PrnZoom_Api( boolean zoom )
    {
    	
    }
   
    
    public static void PrnLeftIndSet_Api( short usLeftIndent )
    {
    	try {
    		SdkApi.getInstance().getPrinterHandler().PrnLeftIndSet_Api(usLeftIndent);
		} catch (RemoteException e) {
 			e.printStackTrace();
		}
    }
    
    public static void PrnLineSpaceSet_Api( short ucLineSpace , int ucCharSpace)
    {
    	try {
    		SdkApi.getInstance().getPrinterHandler().PrnLineSpaceSet_Api(ucLineSpace, ucCharSpace);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }
    
    public static void  PrnSpeedSet_Api( int ucSpeed )
    {
    	try {
    		SdkApi.getInstance().getPrinterHandler().PrnSpeedSet_Api(ucSpeed);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }
    
	public static void  PrnFontSet_Api( int  Ascii, int  CFont, int  Zoom ) 
    {
    	try {
    		SdkApi.getInstance().getPrinterHandler().PrnFontSet_Api(Ascii, CFont, Zoom);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }
	public static void PrnHTSet_Api(boolean flag) {
		
	}
	public static void PrnHTSet_Api(int  HT) {
		try {
    		SdkApi.getInstance().getPrinterHandler().PrnHTSet_Api(HT);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the handler's result, or 1 if the remote call throws.
	 */
	public static int PrnStr_Api( String   strIn ) {
		int Ret = 1;
		try {
			Ret =   SdkApi.getInstance().getPrinterHandler().PrnStr_Api(strIn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
 
    
    public static int PrnCheckPrnData_Api()
    {
    	int Ret = 1;
		try {
			Ret =   SdkApi.getInstance().getPrinterHandler().PrnCheckPrnData_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    }
    
    
    public static int PrnStart_Api()
    {
    	int Ret = 1;
		try {
			Ret =   SdkApi.getInstance().getPrinterHandler().PrnStart_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    }
    
    
    public static int GetPrintState()
    {
    	 int Ret = 1;
 		try {
 			Ret =   SdkApi.getInstance().getPrinterHandler().GetPrintState();
 		} catch (RemoteException e) {
 			e.printStackTrace();
 		}
 		return Ret;
    }
    

    public static int  PrnLogo_Api( Bitmap bitmap  )
    {
		int Ret = 1;
		try {
			Ret =   SdkApi.getInstance().getPrinterHandler().PrnLogo_Api(bitmap);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    }
    /**
     * This byte-buffer form goes to the handler's PrnLogoBuf_Api with Logo and ArorFnFlag passed
     * unchanged.
     */
    public static int PrnLogo_Api( byte[] Logo,int ArorFnFlag)
    {
    	int Ret = 1;
		try {
			Ret =   SdkApi.getInstance().getPrinterHandler().PrnLogoBuf_Api(Logo,ArorFnFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    }
    
    public static int  PrnSetGray_Api(int Gray)
    {
    	int Ret = 1;
		try {
			Ret =   SdkApi.getInstance().getPrinterHandler().PrnSetGray_Api(Gray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    	
    }

	/**
	 * The local encoding is set before the remote call and is not rolled back if that call fails.
	 * For example, SetLang_Api(LANG_ENGLISH, ENCODING_UTF8) sets "UTF-8" in CommonConvert and then
	 * sends (2, 3) to the handler.
	 */
	public static void SetLang_Api(int lang, int encodeType) {
		if (ENCODING_UTF8 == encodeType) {
			com.melmerio.utils.CommonConvert.setEncoding("UTF-8");
		}else if(ENCODING_GBK == encodeType){
			com.melmerio.utils.CommonConvert.setEncoding("GBK");
		}
		try {
			SdkApi.getInstance().getPrinterHandler().SetLang_Api(lang, encodeType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed remote call returns LANG_CH, the same value as a real Chinese setting.
	 */
	public static int GetLang_Api() {
		int ret = LANG_CH;
		try {
		    ret = SdkApi.getInstance().getPrinterHandler().GetLang_Api();
		} catch (RemoteException e) {
		    e.printStackTrace();
		}
		return ret;
	}

	public static int PrnSetFont_Api(int ucFont, int ucStyle) {
		int Ret = 1;
		try {
			Ret =   SdkApi.getInstance().getPrinterHandler().PrnSetFont_Api(ucFont,ucStyle);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	      
	}
	
	/**
	 * printerName and context are ignored; the handler's PrnOpen_Api takes no arguments.
	 */
	public static int PrnOpen_Api(String printerName, Context context) {
        int Ret = 1;
        try {
            Ret = SdkApi.getInstance().getPrinterHandler().PrnOpen_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
        
    }

    public static void PrnClose_Api()
    {
        try {
            SdkApi.getInstance().getPrinterHandler().PrnClose_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void PrnCut_Api() {
        try {
            SdkApi.getInstance().getPrinterHandler().PrnCut_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Converts the bytes to a String with CommonConvert.BytesToString and delegates to the String
     * overload, so failures again return 1.
     */
    public static int PrnStr_Api(byte[] buf) {
        return PrnStr_Api(CommonConvert.BytesToString(buf));
    }
    
    /**
     * Unlike the other wrappers, this one catches any Exception, not only RemoteException, and
     * returns 1 in every such case.
     */
    public static int setFontName_Api(String fontName) {
        int ret = 1;
        try {
            ret = SdkApi.getInstance().getPrinterHandler().setFontName_Api(fontName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * The font is copied only when no file of the same base name exists yet. Example:
     * "/fonts/a.ttf" opens asset "fonts/a.ttf" and copies it to "/sdcard/fonts/a.ttf", and that
     * path is passed to setFontName_Api. An empty fontFile makes charAt(0) throw
     * StringIndexOutOfBoundsException, which is not caught here.
     */
    public static void PrnFontSet_Api(AssetManager assetManager, String fontFile) {
        OutputStream output = null;
        InputStream input = null;
        File newFontFile = null;
        try {
            // One leading slash is dropped because asset paths are relative to the assets root;
            // the stripped path is what assetManager.open receives.
            if(fontFile.charAt(0)=='/')
            {
                fontFile = fontFile.substring(1, fontFile.length());
            }
            int lastSlash = fontFile.lastIndexOf("/");
            String newFontName = fontFile;
            // Only a slash after the first character splits the name; without one, the whole path
            // is used as the local file name.
            if(lastSlash>0)
            {
                newFontName = fontFile.substring(lastSlash+1, fontFile.length());
            }
            String localFile = null;
            //拷贝文件到指定目录
            File outDir = new File("/sdcard/fonts/");
            // mkdir creates only the last directory level; if it fails, createNewFile below throws
            // IOException and the catch handles it.
            if (!outDir.exists()) {
                outDir.mkdir();
            }
            localFile = "/sdcard/fonts/"+newFontName;
            newFontFile = new File(localFile);
            // An existing file is reused as is, without comparing it to the asset.
            if(newFontFile.exists()) {
                //字体文件已经存在
            } else {
                newFontFile.createNewFile();
                output = new FileOutputStream(newFontFile);
                input = assetManager.open(fontFile);
                int count = 0;
                byte buf[] = new byte[1024];
                 
                // Copies in 1 KB chunks until read reports end of stream with -1.
                while ( (count = input.read(buf)) != -1) {
                    output.write(buf, 0, count);
                }
            }

            // Reached both after a fresh copy and when the file already existed. An IOException
            // skips it, and the local file that the copy was making is deleted so a later call
            // copies again.
            setFontName_Api(localFile);
        } catch (IOException e) {
            e.printStackTrace();
            if (newFontFile != null) {
                newFontFile.delete();
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
             
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}

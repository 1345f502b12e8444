/*
 * Static string helpers for fixed-width text and hex output: line extraction, null-tolerant
 * trimming and character padding, with an option to count CJK ideographs as two columns. They also
 * cover literal replacement, digit checks and upper-case hex dumps. The methods are independent,
 * except that the hexDump(byte[]) overloads build on hexDump(byte) and the five-argument FillStr
 * uses isChineseChar.
 */
package com.melmerio.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils
{
	/**
	 * Get first line of a string
	 * @param string the string
	 * @return the first line 
	 */
	public static String getFirstLine(String string)
	{
		if (string == null || string.length() == 0)
			return "";
		// Only "\n" ends a line, so "ab\r\ncd" gives "ab\r"; with no newline the whole string is
		// returned.
		int endIndex = string.indexOf("\n");
		if (endIndex >= 0) {
			return string.substring(0, endIndex);
		}
		else {
			return string;
		}

	}

	/**
	 * Trims the string; returns an empty string if it is null or empty.
	 *
	 * @param string the String to trim, may be null
	 */
	public static String trimToEmpty(String string)
	{
		if (string == null || string.length() == 0)
			return "";
		else
			return string.trim();
	}
	/**
	 * Get first line of a string
	 * @param string the string
	 * @param maxlength the max length
	 * @return the first line with max length
	 */
	public static String getFirstLine(String string, int maxlength)
	{
		if (string == null || string.length() == 0 || maxlength <= 0)
			return "";
		int endIndex = string.indexOf("\n");
		if( endIndex < 0 )
		{
			endIndex = string.length();
		}
		
		// Cuts at the earlier of the newline and maxlength: "hello\nworld" gives "hel" for 3 and
		// "hello" for 10.
		if( maxlength  < endIndex )
		{
			endIndex = maxlength;
		}
		
		return string.substring(0, endIndex);

	}

	/**
	 * check if a path contain separator
	 *
	 * @param path	the path
	 * @return  true if it is path
	 */
	public static boolean containsSeparator(String path)
	{
		// True if either kind of slash appears anywhere; a null path throws NullPointerException.
		return path.indexOf('\\') >= 0 || path.indexOf('/') >= 0;
	}
	/**
	 * Get Canonical path of a folder
	 * @param folderPath  path
	 * @return canonical path
	 */
	public static String getCanonicalPath(String folderPath)
	{
		// Only turns backslashes into slashes; "." and ".." segments are not resolved.
		return folderPath.replace('\\', '/');
	}
	/**
	 * dump the bytes into a hex format, with out the space
	 */
	public static String hexDump(byte b)
	{
		// Masks to 0-255 and splits into nibbles: 0xAB gives i=171, h=10 and l=11, hence "AB".
		int i = b & 0xFF;
		int h = i >> 4;
		int l = i - (h << 4);
		char[] ch = new char[2];
		ch[0] = Character.toUpperCase(Character.forDigit(h, 16));
		ch[1] = Character.toUpperCase(Character.forDigit(l, 16));
		return new String(ch);

	}

	public static String hexDump(byte[] bytes)
	{
		String buf = "";
		for (int i = 0; i < bytes.length; i++) {
			buf += hexDump(bytes[i]);
		}
		return buf;
	}

	public static String hexDump(byte[] bytes, int offset, int len)
	{
		// Out-of-range requests are clamped rather than thrown: with 4 bytes, offset 2 and len 10
		// become len 2. An offset past the end or a negative len gives "".
		if (offset < 0)
			offset = 0;
		if (len > bytes.length - offset)
			len = bytes.length - offset;
		String buf = "";
		for (int i = offset; i < offset + len; i++) {
			buf += hexDump(bytes[i]);
		}
		return buf;
	}

	/**
	 * Removes whitespace from both ends of the specified string.
	 * If the given string is null, an empty string will be returned
	 *
	 * @param str	the string to check
	 * @return  a new string without the surround white space
	 */
	public static String trim(String str)
	{
		return str != null ? str.trim() : "";
	}
	public static String trim(String str, char ch)
	{
		if (str == null)
			return "";
		
		// Strips runs of ch from both ends, e.g. trim("00120", '0') gives "12"; a string made only
		// of ch gives "".
		int begin = 0;
		while(begin<str.length() && str.charAt(begin) == ch)
			begin++;
		int end = str.length();
		while(end > 0 && str.charAt(end-1) == ch)
			end--;
		
		return begin < end ? str.substring(begin, end) : "";
	}
	public static String trimLeft(String str, char ch)
	{
		if (str == null)
			return "";
		int begin = 0;
		int end = str.length();
		while(begin<end && str.charAt(begin) == ch)
			begin++;
		return begin < end ? str.substring(begin, end) : "";
	}
	public static String trimRight(String str, char ch)
	{
		if (str == null)
			return "";
		
		int begin = 0;
		int end = str.length();
		while(end > 0 && str.charAt(end-1) == ch)
			end--;
		
		return begin < end ? str.substring(begin, end) : "";
	}
	public static String getNull()
	{
		return null;
	}
	
	  public static String FillStr(String desc,char ch,int len )
      {// 根据原始字符串不足的部分生成重复的字符
          // Left-pads with ch up to len characters, e.g. ("7", '0', 3) gives "007". Longer strings
          // are returned untouched, never cut.
          if (len > desc.length() )
          {
              int s=len - desc.length();
              for (int i = 0; i < s; i++)
              {
            	  desc = ch + desc;
              }
          }
          return desc;
      }
      
      public static String FillStr(int desc,char ch,int len )
      {
          String descval=String.valueOf(desc);   
          // Padding goes in front of the minus sign: -5 with '0' and len 3 gives "0-5".
          if (len > descval.length())
          {
              int s=len - descval.length();
              for (int i = 0; i < s; i++)
              {
            	  descval =ch+descval;
              }
          }
          return descval;
      }
      
      public static String FillStr(String desc,char ch,int len,int direction )
      {
          if (len > desc.length() )
          {
              int s=len - desc.length();
              for (int i = 0; i < s; i++)
              {
            	  // A direction of 0 pads on the left; any other value pads on the right.
            	  if(direction == 0){
            		  desc = ch + desc;
            	  }else{
            		  desc = desc + ch;
            	  }
              }
          }
          return desc;
      }
      
      public static String FillStr(int desc,char ch,int len,int direction )
      {
          String descval=String.valueOf(desc);   
          if (len > descval.length())
          {
              int s=len - descval.length();
              for (int i = 0; i < s; i++)
              {
            	  if(direction == 0){
            		  descval = ch + descval;
            	  }else{
            		  descval = descval + ch;
            	  }
              }
          }
          return descval;
      }
      
      public static String FillStr(String desc,char ch,int len,int direction,int mode )
      {
          if (len > desc.length() )
          {
        	  int s = 0;
        	  // With mode non-zero, characters from U+4E00 to U+9FA5 count as two columns, e.g.
        	  // "中a" with len 5 measures 3 and gets 2 fill characters. If the measured width
        	  // already exceeds len, s is negative and nothing is added. The outer check still
        	  // compares len with the character count.
        	  if(mode != 0){
        		  // 中文字符按2个长度计算
        		  int descLen = 0;  
        		  for(int i=0; i<desc.length(); i++){
        			  if (isChineseChar(String.valueOf(desc.charAt(i)))){
        				  descLen = descLen + 2;
        			  }else{
        				  descLen = descLen + 1;
        			  }
        		  }
        		  s = len - descLen;
        	  }else{
        		  s = len - desc.length();
        	  }
              for (int i = 0; i < s; i++)
              {
            	  if(direction == 0){
            		  desc = ch + desc;
            	  }else{
            		  desc = desc + ch;
            	  }
              }
          }
          return desc;
      }
      
      public static boolean isChineseChar(String str)
      {   
              boolean temp = false;   
              // Reports whether any character of str, not just the first, falls in that range; the
              // pattern is compiled on every call.
              Pattern p=Pattern.compile("[\u4e00-\u9fa5]");
              Matcher m=p.matcher(str);
              if(m.find()){
            	  temp =true;
              }   
              return temp;   
      }
      
      public static String replace(String data,String target,String replacement)
      {         
          int orglen=target.length();
          int index=0;
            // An empty target returns data unchanged. The search resumes after the inserted
            // replacement, so a replacement containing target is not rescanned: replace("aaa",
            // "a", "ba") gives "bababa".
            while (orglen > 0 && data.indexOf(target, index)>=0 )
            {
              index = data.indexOf(target, index);
              if (index==0)
                data = replacement + data.substring(index + orglen);
              else
                data = data.substring(0,index) + replacement + data.substring(index + orglen);
              index += replacement.length();
            }
          return data;
      }
      
      public static int isNum(String str)
      {
          // Returns 0 when every character is an ASCII digit, and 1 for "" or any other character,
          // so "-1" and "1.5" give 1. A null argument throws NullPointerException.
          int ErrorFlag =  0;
          if (str.equals(""))
        	  return 1;
        
          for (int i = 0; i <str.length() ;i++)
          {
              if (str.charAt(i) < '0' || str.charAt(i) > '9')
              {
                  ErrorFlag = 1;
                  break;
              }
          }
          return ErrorFlag;
      }
      public static String getNumber(String data)
      {
    	  // Keeps only ASCII digits, in order, e.g. " a1b2 " gives "12"; null or blank input gives
    	  // "".
    	  String s= data == null ? null : data.trim();
    	  String digits="";
    	  if (s == null || "".equals(s))
    		  return digits;
    	  
    	  for (int i = 0; i <s.length() ;i++)
          {
              if (s.charAt(i) >= '0' && s.charAt(i) <= '9')
              {
                  digits=digits+s.charAt(i);
              }
          }
    	  return digits;
      }
}

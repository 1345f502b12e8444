/*
 * Chooses the device model once, at class load, from the ro.product.factory system property read
 * by reflection.
 */
package com.melmerio.trans.api.constants;

import java.lang.reflect.Method;

public class PosType {
	public final static String A90_S="A90S";
	public final static String A90_Z="A90Z";
	public static String model = A90_S;
	
	public static String get(String key, String defaultValue) {  
        String value = defaultValue;  
        // Any reflection failure, such as a missing SystemProperties class, falls back to
        // defaultValue.
        try {  
            Class<?> c = Class.forName("android.os.SystemProperties");  
      
            Method get = c.getMethod("get", String.class, String.class);  
      
            value = (String)(get.invoke(null, key, defaultValue) );  
      
        } catch (Exception e) {  
            value = defaultValue;
        }  
        return value;  
    }
	
	static{
		String modelSystem = PosType.get("ro.product.factory","unknown");
		// A factory value containing "melmerio" selects A90Z; anything else, including "unknown",
		// selects A90S and loads its native library.
		if(modelSystem.contains("melmerio")){
			model = A90_Z;
		}else{
			model = A90_S;
			System.loadLibrary("A90SJavahCore");
		}
	}

}

package com.melmerio.utils.object;

/**
 * An object that saves itself as a JSON string and is restored from one.
 */
public interface ISaveJSonStr {

	String toJSonStr();

	void setJsonStr(String jsonStr);
}

package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal SDK service's connection callback, which the calling app hands to
 * SdkApi.init. The device's service is not rebuilt.
 */
public interface ISdkStatue {

	void sdkInitSuccessed();

	void sdkInitFailed();
}

package com.melmerio.appsdk.client;

import android.content.Context;

/**
 * Stand-in for the terminal SDK service's client (the device is not rebuilt). init connects at
 * once and the caller's ISdkStatue hears of it before init returns. The handlers live as long as
 * the process, as the device's state does.
 */
public class SdkApi {

	private static final SdkApi INSTANCE = new SdkApi();

	private Context context;
	private final SystemHandler systemHandler = new SystemHandler();
	private final CommHandler commHandler = new CommHandler();
	private final Rs232Handler rs232Handler = new Rs232Handler();
	private final PedHandler pedHandler = new PedHandler();
	private final LcdHandler lcdHandler = new LcdHandler();

	public static SdkApi getInstance() {
		return INSTANCE;
	}

	public void init(Context context, ISdkStatue sdkStatue) {
		this.context = context;
		if (sdkStatue != null) {
			sdkStatue.sdkInitSuccessed();
		}
	}

	public void exit() {
	}

	/** The context that init was given, for handlers that answer with a broadcast or a file. */
	Context getContext() {
		return context;
	}

	public SystemHandler getSystemHandler() {
		return systemHandler;
	}

	public CommHandler getCommHandler() {
		return commHandler;
	}

	public Rs232Handler getRs232Handler() {
		return rs232Handler;
	}

	public PedHandler getPedHandler() {
		return pedHandler;
	}

	public LcdHandler getLcdHandler() {
		return lcdHandler;
	}
}

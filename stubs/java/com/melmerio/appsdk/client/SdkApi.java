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
	private final DevinformHandler devinformHandler = new DevinformHandler();
	private final TaxControlHandle taxControlHandle = new TaxControlHandle();
	private final PrinterHandler printerHandler = new PrinterHandler();
	private final IcHandler icHandler = new IcHandler();
	private final PiccHandler piccHandler = new PiccHandler();
	private final MagHandler magHandler = new MagHandler();
	private final ScanHandler scanHandler = new ScanHandler();
	private final SignHandler signHandler = new SignHandler();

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

	public DevinformHandler getDevinformHandler() {
		return devinformHandler;
	}

	public TaxControlHandle getTaxControlHandle() {
		return taxControlHandle;
	}

	public PrinterHandler getPrinterHandler() {
		return printerHandler;
	}

	public IcHandler getIcHandler() {
		return icHandler;
	}

	public PiccHandler getPiccHandler() {
		return piccHandler;
	}

	public MagHandler getMagHandler() {
		return magHandler;
	}

	public ScanHandler getScanHandler() {
		return scanHandler;
	}

	public SignHandler getSignHandler() {
		return signHandler;
	}
}

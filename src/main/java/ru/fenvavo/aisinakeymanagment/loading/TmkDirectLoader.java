/*
 * Loads a terminal master key from two operator-typed components. Each load call only stores its
 * component string and fires started and completed callbacks. checkKcv then XORs the two, derives
 * a 6-character KCV and, on a case-insensitive match, writes the XORed key to the PED. Both
 * components must be loaded before checkKcv, completeLoading or getKcv, since all three recompute
 * the XOR from the stored strings. Results reach the screens only through the KeyLoadingCallback.
 */
package ru.fenvavo.aisinakeymanagment.loading;

import com.melmerio.trans.api.PedApi;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisinakeymanagment.constants.Indexes;
import ru.fenvavo.aisinakeymanagment.utils.KeyUtils;

public class TmkDirectLoader implements KeyLoader<WriteDirectlyKeyData> {
	private KeyLoadingCallback keyLoadingCallback;
	private String firstComponent;
	private String secondComponent;

	private PedApi pedApi;

	public TmkDirectLoader(KeyLoadingCallback keyLoadingCallback) {
		this.keyLoadingCallback = keyLoadingCallback;
	}

	@Override
	public void loadFirstComponent(WriteDirectlyKeyData keyLoadData) {
		keyLoadingCallback.onKeyLoadingStepStarted(LoadingKeyStatus.FirstComponent);
		firstComponent = keyLoadData.getKey();
		keyLoadingCallback.onKeyLoadingStepCompleted(LoadingKeyStatus.FirstComponent);
	}

	@Override
	public void loadSecondComponent(WriteDirectlyKeyData keyLoadData) {
		keyLoadingCallback.onKeyLoadingStepStarted(LoadingKeyStatus.SecondComponent);
		secondComponent = keyLoadData.getKey();
		keyLoadingCallback.onKeyLoadingStepCompleted(LoadingKeyStatus.SecondComponent);
	}

	@Override
	public void checkKcv(String kcv) {
		if (kcv == null) {
			// A null KCV is reported without any started event for the KeyCheckValue step.
			keyLoadingCallback.onKeyLoadingError(LoadingKeyStatus.KeyCheckValue, "Bad kcv");
		} else {
			keyLoadingCallback.onKeyLoadingStepStarted(LoadingKeyStatus.KeyCheckValue);
			String xored = getXoredComponents();
			String correctKcv = KeyUtils.getKCV(6, xored);
			if (kcv.equalsIgnoreCase(correctKcv)) {
				// A match goes straight to writing the key; no completed event is sent for the
				// KeyCheckValue step.
				completeLoading();
			} else {
				keyLoadingCallback.onKeyLoadingError(LoadingKeyStatus.KeyCheckValue, "Bad kcv");
			}
		}
	}

	@Override
	public void completeLoading() {
		String xored = getXoredComponents();
		if (xored == null) {
			keyLoadingCallback.onKeyLoadingError(LoadingKeyStatus.LoadingKey, "BadComponents");
		} else {
			int ret = PedApi.PEDWriteMKey_Api(Indexes.MASTER_KEY_INDEX, Indexes.MASTER_DES_MODE, CommonConvert.ascStringToBCD(xored));
			// Zero from the PED write is taken as success; any other code becomes a LoadingKey
			// error.
			if (ret == 0) {
				keyLoadingCallback.onKeyLoadCompleted();
			} else {
				keyLoadingCallback.onKeyLoadingError(LoadingKeyStatus.LoadingKey, "Error loading key");
			}
		}
	}

	private String getXoredComponents() {
		return KeyUtils.xorComponents(firstComponent, secondComponent);
	}

	@Override
	public String getKcv() {
		return KeyUtils.getKCV(6, getXoredComponents());
	}
}

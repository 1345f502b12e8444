/*
 * Implemented by the activity hosting loading fragments; hands them the shared key loader and
 * receives their aborts.
 */
package ru.fenvavo.aisinakeymanagment.loading.presenters;

import ru.fenvavo.aisinakeymanagment.loading.KeyLoader;
import ru.fenvavo.aisinakeymanagment.loading.WriteDirectlyKeyData;

public interface KeyLoadingFragmentPresenter {

	KeyLoader<WriteDirectlyKeyData> onNeedKeyLoader();
	void onAborted();
}

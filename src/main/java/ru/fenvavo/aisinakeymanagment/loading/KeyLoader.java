package ru.fenvavo.aisinakeymanagment.loading;

/**
 * The type parameter KeyLoadData hides the class of that name, so implementers choose the data
 * type.
 */
public interface KeyLoader<KeyLoadData> {

	void loadFirstComponent(KeyLoadData keyLoadData);

	void loadSecondComponent(KeyLoadData keyLoadData);

	void checkKcv(String kcv);

	void completeLoading();

	String getKcv();

}

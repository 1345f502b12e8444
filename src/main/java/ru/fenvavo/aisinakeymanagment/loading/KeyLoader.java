package ru.fenvavo.aisinakeymanagment.loading;

/**
 * Implementers choose the data type T.
 */
public interface KeyLoader<T> {

	void loadFirstComponent(T keyLoadData);

	void loadSecondComponent(T keyLoadData);

	void checkKcv(String kcv);

	void completeLoading();

	String getKcv();

}

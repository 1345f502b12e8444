/*
 * Immutable holder for one key component string passed to the loader.
 */
package ru.fenvavo.aisinakeymanagment.loading;

public class WriteDirectlyKeyData {
	private final String key;

	public WriteDirectlyKeyData(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}

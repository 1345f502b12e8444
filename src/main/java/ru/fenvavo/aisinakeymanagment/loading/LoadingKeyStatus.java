/*
 * Names the loading step that a callback event refers to.
 */
package ru.fenvavo.aisinakeymanagment.loading;

public enum LoadingKeyStatus {
	FirstComponent, SecondComponent, KeyCheckValue, LoadingKey
}

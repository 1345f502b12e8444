package com.melmerio.page.widget.body.custom;

import android.view.View;

/**
 * Hears the on-screen keyboards (KeyBoard, KeyBoardCCB): each key, the digit count, enter with
 * the digits typed, and cancel.
 */
public interface OnKeyBoardClickListener {

	void onKeyBoardClick(View clickView, String clickViewText);

	void onKeyClick(int amountLen);

	void onEnter(String amount);

	void onCancel();
}

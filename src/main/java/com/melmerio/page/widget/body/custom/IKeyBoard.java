package com.melmerio.page.widget.body.custom;

/**
 * What the on-screen PIN pads (KeyBoard, KeyBoardCCB) offer the page that shows them: how many
 * digits to take, what to show above the keys, the listener that hears the keys, and enter.
 */
public interface IKeyBoard {

	void setKeyLen(int keyLen);

	void setDispMsg(String dispMsg);

	void setDispAmount(boolean dispAmount);

	void setDispPwdBox(boolean dispPwdBox);

	void setAmount(String amount);

	void enter();

	void setOnKeyBoardListener(OnKeyBoardClickListener onKeyBoardClickListener);
}

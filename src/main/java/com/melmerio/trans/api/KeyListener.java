/*
 * Keyboard callback that turns enter and cancel into KeyApi codes 125 and 123 and keeps the
 * entered text for getKeyValue.
 */
package com.melmerio.trans.api;

import android.view.View;

import com.melmerio.page.widget.body.custom.OnKeyBoardClickListener;

public class KeyListener implements OnKeyBoardClickListener {

    public String KEYVALUE = "";

    public void KeyListener()
    {
        KEYVALUE = "";
    }
    public String getKeyValue(){
        return KEYVALUE;
    }
    @Override
    public void onKeyBoardClick(View clickView, String clickViewText) {

    }

    @Override
    public void onEnter(String amount) {
        // Set before posting 125 so a waiter woken by that key already finds the text.
        KEYVALUE = amount;
        KeyApi.SetKey_Api(125);

    }

    @Override
    public void onCancel() {
        KeyApi.SetKey_Api(123);
    }

    @Override
    public void onKeyClick(int amountLen) {
    }


}

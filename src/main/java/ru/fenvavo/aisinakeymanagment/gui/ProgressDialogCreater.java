/*
 * Builds a centred DialogPlus dialog showing the custom_progress_dialog layout on a transparent
 * content background over a white overlay, not cancelable, and passes its dismissal to the given
 * listener.
 */
package ru.fenvavo.aisinakeymanagment.gui;

import android.app.Activity;
import android.view.Gravity;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.aisinakeymanagment.R;

public class ProgressDialogCreater {

    /**
     * Returns the built dialog without showing it; the caller shows and dismisses it.
     */
    public static DialogPlus createProgressDialog(Activity activity, OnDismissListener dismissListener) {
        return DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.custom_progress_dialog))
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(android.R.color.transparent)
                .setOverlayBackgroundResource(android.R.color.white)
                .setOnDismissListener(dismissListener)
                .create();
    }

}

/*
 * Click listener that dismisses the Dialog it was built with, but only while that dialog is still
 * showing.
 */
package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
}

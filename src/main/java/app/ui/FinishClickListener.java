/*
 * Finishes the held ActGifView when the SweetAlert dialog button this listener is attached to is
 * clicked.
 */
package app.ui;

import cn.pedant.SweetAlert.SweetAlertDialogGif;

import com.frame.gif.ActGifView;

public final class FinishClickListener implements SweetAlertDialogGif.OnSweetClickListener {
    public final ActGifView activity;

    public FinishClickListener(ActGifView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialogGif sweetAlertDialogGif) {
        this.activity.finish();
    }
}

package app.ui;

import cn.pedant.SweetAlert.SweetAlertDialogGif;

import com.frame.gif.ActGifView;

/**
 * Dialog action that closes the GIF screen by finishing its activity.
 */
public final class FinishClickListener implements SweetAlertDialogGif.OnSweetClickListener {
    public final ActGifView view;

    public FinishClickListener(ActGifView view) {
        this.view = view;
    }

    @Override // cn.pedant.SweetAlert.SweetAlertDialogGif.OnSweetClickListener
    public final void onClick(SweetAlertDialogGif sweetAlertDialogGif) {
        this.view.finish();
    }
}

// Stand-in for the app's GIF variant of the SweetAlert dialog (a library no registry here serves);
// see SweetAlertDialog. Its listeners take this variant, and its custom image may be a GIF file,
// shown through Glide; a warning shows the message the screens leave in MyApp1.alertMessage just
// before they open it.
package cn.pedant.SweetAlert;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;

public class SweetAlertDialogGif extends SweetAlertDialog {
    public String customImagePath;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialogGif sweetAlertDialog);
    }

    public SweetAlertDialogGif(Context context, int alertType) {
        super(context, alertType);
    }

    public SweetAlertDialogGif setCustomImage(String gifFilePath) {
        customImagePath = gifFilePath;
        return this;
    }

    public SweetAlertDialogGif setConfirmClickListener(OnSweetClickListener listener) {
        super.setConfirmClickListener(dialog -> listener.onClick(this));
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (alertType == WARNING_TYPE && contentText == null) {
            contentText = MyApp1.alertMessage;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void showImage(ImageView view) {
        if (customImagePath != null) {
            Glide.with(getContext()).load(customImagePath).into(view);
        } else {
            super.showImage(view);
        }
    }
}

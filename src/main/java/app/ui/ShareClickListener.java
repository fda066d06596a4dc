/*
 * Sends the file at path through the system share chooser, as an image stream, when its dialog
 * button is clicked.
 */
package app.ui;

import android.content.Intent;

import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialogGif;

import com.frame.gif.ActGifView;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.File;

public final class ShareClickListener implements SweetAlertDialogGif.OnSweetClickListener {
    public final String path;
    public final ActGifView activity;

    public ShareClickListener(ActGifView activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(SweetAlertDialogGif sweetAlertDialogGif) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        // The authority is read from a string resource and must match a FileProvider the app
        // declares, and path must lie in its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        String authority = this.activity.getString(R.string.birthvid_txt1);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity, authority, new File(this.path)));
        this.activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}

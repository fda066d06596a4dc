/*
 * On click, prepares the write_my_name folder under the screen's app-specific external files
 * directory, deletes any earlier file for the same song name, and starts the screen's
 * WriteNameTask with that file path and screen.songUrl.
 */
package com.pelvolix.name.recorder.files;

import android.view.View;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.pelvolix.name.recorder.files.DwnNameScreen.WriteNameTask;

import java.io.File;

public final class WriteNameClickListener implements View.OnClickListener {
    public final DwnNameScreen screen;

    public WriteNameClickListener(DwnNameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        File folder = new File(screen.getExternalFilesDir("") + "/write_my_name");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The file name is songName plus the songdwn_txt8 string; the task below is given the same
        // path, so both must change together.
        File file = new File(folder.getPath() + File.separator + screen.songName + screen.getResources().getString(R.string.songdwn_txt8));
        if (file.exists()) {
            file.delete();
        }

        WriteNameTask writeNameTask = screen.new WriteNameTask(folder.getPath() + File.separator + screen.songName + screen.getResources().getString(R.string.songdwn_txt8), screen.songUrl);
        writeNameTask.execute();
    }
}

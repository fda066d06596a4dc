/*
 * Dialog button listener that ends the SongScreen it was made for, whichever button was pressed.
 */
package cutter;

import android.content.DialogInterface;

import com.dralatro.video.act.SongScreen;

/**
 * OK on the error dialog closes the screen, whose result is already RESULT_CANCELED.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final SongScreen screen;

    public DialogOkListener(SongScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.screen.finish();
    }
}

package com.frame.decore;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Handles "Yes" in the delete dialog. It deletes the file, sends a media scanner broadcast, and
 * leaves the screen through onBackPressed; a failed delete stays with a toast. Exceptions are
 * swallowed.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            if ((new File(owner.last.filePath)).isFile()) {
                if (!(new File(owner.last.filePath)).delete()) {
                    Toast.makeText(owner.last, "Couldn't delete the creation.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Sent after the delete so the scan finds the file gone.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(owner.last.filePath)));
                owner.last.sendBroadcast(scanIntent);
                Toast.makeText(owner.last, "Creation deleted.", Toast.LENGTH_SHORT).show();
            }
            dialogInterface.cancel();
            // Runs even if the file was already missing; only a failed delete keeps the screen.
            owner.last.onBackPressed();
        } catch (Exception exception) {


        }
    }

}

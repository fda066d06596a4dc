/*
 * Dialog button handler that sends the held FolderNameScreen through its onBackPressed, the same
 * method the back key triggers.
 */
package app.player;

import cn.pedant.SweetAlert.SweetAlertDialogGif;

import com.pelvolix.name.recorder.files.FolderNameScreen;

public final class FolderNameBackClickListener implements SweetAlertDialogGif.OnSweetClickListener {
    public final FolderNameScreen folderNameScreen;

    public FolderNameBackClickListener(FolderNameScreen screen) {
        folderNameScreen = screen;
    }

    @Override
    public void onClick(SweetAlertDialogGif sweetDialog) {
        folderNameScreen.onBackPressed();
    }
}

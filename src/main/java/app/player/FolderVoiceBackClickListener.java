/*
 * Dialog button handler that sends the held FolderVoiceScreen through its onBackPressed, the same
 * method the back key triggers.
 */
package app.player;

import cn.pedant.SweetAlert.SweetAlertDialogGif;

import com.pelvolix.name.recorder.files.FolderVoiceScreen;

public final class FolderVoiceBackClickListener implements SweetAlertDialogGif.OnSweetClickListener {
    public final FolderVoiceScreen folderVoiceScreen;

    public FolderVoiceBackClickListener(FolderVoiceScreen screen) {
        folderVoiceScreen = screen;
    }

    @Override
    public void onClick(SweetAlertDialogGif sweetDialog) {
        folderVoiceScreen.onBackPressed();
    }
}

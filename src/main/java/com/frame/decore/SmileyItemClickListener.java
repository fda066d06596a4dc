/*
 * Handles taps on the Act_Smileys grid by opening a preview dialog. Its "Share it!" button hands
 * this listener to SmileyShareClickListener. selectedIndex is read again when that button is
 * pressed, so a newer tap replaces the earlier pick. Any exception while building the dialog is
 * rethrown unchecked.
 */
package com.frame.decore;

import android.view.View;
import android.widget.AdapterView;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Stores the tapped position in Act_Smileys.selectedIndex, then previews GridDrawables.emojiIds at
 * that same index in a cancellable dialog.
 */
public final class SmileyItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The activity that owns the dialog; the share listener reaches the activity, its bitmap and
     * its task through this field.
     */
    public final Act_Smileys smileys;

    public SmileyItemClickListener(Act_Smileys smileys) {
        super();
        this.smileys = smileys;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            Act_Smileys.selectedIndex = position;
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this.smileys, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            // Back presses and touches outside the dialog close the preview without sharing
            // anything.
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setCanceledOnTouchOutside(true);
            sweetAlertDialog.setCustomImage(GridDrawables.emojiIds[Act_Smileys.selectedIndex]);
            sweetAlertDialog.setConfirmText("Share it!");
            sweetAlertDialog.setConfirmClickListener(new SmileyShareClickListener(this));
            sweetAlertDialog.show();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Confirm handler for the emoji preview. It decodes the drawable at Act_Smileys.selectedIndex into
 * the activity's bitmap field on the main thread and then starts a new SaveAndShareTask, which
 * saves and shares that bitmap. It does not dismiss the dialog itself.
 */
package com.frame.decore;

import android.graphics.BitmapFactory;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SmileyShareClickListener implements SweetAlertDialog.OnSweetClickListener {

    public final SmileyItemClickListener itemListener;

    public SmileyShareClickListener(SmileyItemClickListener item) {
        super();
        this.itemListener = item;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        Act_Smileys smileys = this.itemListener.smileys;
        smileys.bitmap = BitmapFactory.decodeResource(smileys.getResources(),
                GridDrawables.emojiIds[Act_Smileys.selectedIndex]);
        smileys.new SaveAndShareTask().execute();
    }
}

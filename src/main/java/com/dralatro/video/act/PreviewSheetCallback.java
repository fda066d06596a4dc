/*
 * Pauses the preview when the bottom sheet opens fully. onStateChanged reacts only to
 * STATE_EXPANDED, and only when playback is not already paused. Dragging and every other state
 * return without action, and onSlide does nothing.
 */
package com.dralatro.video.act;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PreviewSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final PreviewScreen previewScreen;

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    public PreviewSheetCallback(PreviewScreen previewScreen) {
        this.previewScreen = previewScreen;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int state) {
        switch (state) {
            case BottomSheetBehavior.STATE_DRAGGING:
            default:
                return;
            case BottomSheetBehavior.STATE_EXPANDED:
                if (!previewScreen.playback.paused) {
                    previewScreen.playback.pausePlayback();
                    return;
                }
                return;
        }
    }
}

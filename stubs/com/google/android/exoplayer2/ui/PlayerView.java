// Stand-in for ExoPlayer's PlayerView (ExoPlayer is not served here): a plain view that holds the
// player, the resize mode and whether the controller is used and shown.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import z3.t2_2;

public class PlayerView extends FrameLayout {
    public t2_2 player;
    public int resizeMode;
    public boolean useController = true;
    public boolean controllerShown;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(t2_2 player) {
        this.player = player;
    }

    /** hideController */
    public void b() {
        controllerShown = false;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}

// Stand-in for ExoPlayer's PlayerView (ExoPlayer is not served here): a plain view that holds the
// player, the resize mode and whether the controller is used and shown; the controller is one
// Play/Pause button that sets whether the player plays.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import z3.f3_2;
import z3.t2_2;

public class PlayerView extends FrameLayout {
    public t2_2 player;
    public int resizeMode;
    public boolean useController = true;
    public boolean controllerShown;
    public final Button playButton = new Button(getContext());

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playButton.setText("Play");
        playButton.setOnClickListener(v -> {
            f3_2 playing = (f3_2) player;
            playing.s(!playing.playWhenReady);
            playButton.setText(playing.playWhenReady ? "Pause" : "Play");
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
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
        playButton.setVisibility(useController ? VISIBLE : GONE);
    }
}

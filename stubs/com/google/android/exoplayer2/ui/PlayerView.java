// Stand-in for ExoPlayer's PlayerView (ExoPlayer is not served here): a plain view that holds the
// player, the resize mode and whether the controller is used and shown; the controller is one
// Play/Pause button that sets whether the player plays.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    public Player player;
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
            SimpleExoPlayer playing = (SimpleExoPlayer) player;
            playing.setPlayWhenReady(!playing.playWhenReady);
            playButton.setText(playing.playWhenReady ? "Pause" : "Play");
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Only clears the flag and leaves the button visible, unlike ExoPlayer's PlayerView, which
     * hides its controller.
     */
    public void hideController() {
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

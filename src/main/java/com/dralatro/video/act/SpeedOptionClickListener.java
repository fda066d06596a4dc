/*
 * Applies the tapped speed option. The value is stored both as the screen's speed and as the app's
 * scale, the option list is redrawn, and RestartTask then runs.
 */
package com.dralatro.video.act;

import android.view.View;

public final class SpeedOptionClickListener implements View.OnClickListener {

    public final PreviewScreen.DurationAdapter adapter;

    public final float duration;

    @Override
    public final void onClick(View view) {
        PreviewScreen screen = adapter.screen;
        float value = screen.speed = this.duration;
        screen.app.scale = value;
        adapter.notifyDataSetChanged();
        screen.new RestartTask().run();
    }

    public SpeedOptionClickListener(PreviewScreen.DurationAdapter adapter, float duration) {
        this.adapter = adapter;
        this.duration = duration;
    }
}

package com.dralatro.video.act;

import android.view.View;

import java.util.ArrayList;

import model.ThemeType;

public final class PreviewItemClickListener implements View.OnClickListener {

    public final PreviewScreen.ThemeAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        ArrayList<ThemeType> themes = adapter.screen.themes;
        // position must be a valid index into themes, or get throws IndexOutOfBoundsException.
        Object item = themes.get(position);
        PreviewScreen screen = adapter.screen;
        // This is a reference comparison. Tapping the theme already applied does nothing, so
        // ThemeChangeTask runs only on a change.
        if (item != screen.app.theme) {
            screen.selectedThemeIndex = position;
            screen.new ThemeChangeTask().execute(new Void[0]);
        }
    }

    public PreviewItemClickListener(PreviewScreen.ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

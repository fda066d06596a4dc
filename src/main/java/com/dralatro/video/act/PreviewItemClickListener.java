package com.dralatro.video.act;

import android.view.View;

import java.util.ArrayList;

import theme.ThemeStyle;

public final class PreviewItemClickListener implements View.OnClickListener {

    public final PreviewScreen.ThemeAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        PreviewScreen.ThemeAdapter adapter = this.adapter;
        ArrayList<ThemeStyle> themes = adapter.this$0.themes;
        int position = this.position;
        // position must be a valid index into themes, or get throws IndexOutOfBoundsException.
        Object item = themes.get(position);
        PreviewScreen screen = adapter.this$0;
        // This is a reference comparison. Tapping the theme already applied does nothing, so
        // ApplyThemeTask runs only on a change.
        if (item != screen.settings.theme) {
            screen.selectedThemeIndex = position;
            adapter.this$0.new ApplyThemeTask().execute(new Void[0]);
        }
    }

    public PreviewItemClickListener(PreviewScreen.ThemeAdapter themeAdapter, int position) {
        this.adapter = themeAdapter;
        this.position = position;
    }
}

/*
 * Runs off the main thread and deletes every file in the frames folder whose name starts with the
 * given theme and an underscore.
 */
package com.dralatro.video.act;

import android.content.Context;

import java.io.File;

import storage.AppStorage;

/**
 * Deletes the frames that were rendered for the previous theme.
 */
public final class PreviousThemeThread extends Thread {
    public final Context context;
    public final String previousTheme;

    public PreviousThemeThread(Context context, String previousTheme) {
        this.context = context;
        this.previousTheme = previousTheme;
    }

    @Override
    public void run() {
        File[] files = AppStorage.getFramesDir(this.context).listFiles();
        if (files != null) {
            for (File file : files) {
                // The underscore keeps a theme such as "Shine" from matching files of a theme
                // whose name only begins with "Shine". Rendered frames are named theme_number.jpg.
                if (file.getName().startsWith(this.previousTheme + "_")) {
                    file.delete();
                }
            }
        }
    }
}

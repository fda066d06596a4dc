package com.dralatro.video.act;

import android.app.Activity;

/**
 * Build scaffold while the real HomeScreen (src/main/java) is still on the exclude list: only the
 * type, so that screens that return home compile. Removed, with its source root in the pom, when
 * the real HomeScreen joins the build.
 */
public class HomeScreen extends Activity {
    public static String secret;
}

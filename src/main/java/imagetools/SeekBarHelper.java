/*
 * Sets the bar's minimum to 1; SeekBar.setMin needs API 26 or later.
 */
package imagetools;

import android.widget.SeekBar;

/**
 * Keeps the blur bar above zero, since a blur radius is at least 1.
 */
public final class SeekBarHelper {
    public static void configure(SeekBar seekBar) {
        seekBar.setMin(1);
    }
}

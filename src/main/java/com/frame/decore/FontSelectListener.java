/*
 * Carries the Act_Font that FontAdapter's click handler restyles.
 */
package com.frame.decore;

public final class FontSelectListener implements FontAdapter.OnFontClickListener {
   public final Act_Font font;

    public FontSelectListener(Act_Font font) {
       this.font = font;
   }
}

/*
 * Each theme pairs a display title with a raw music resource and a drawable thumbnail, read
 * through its final fields.
 */
package model;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

/**
 * The slideshow themes: each has its music, its thumbnail and the transition that
 * ImageCreatorService draws between two photos.
 */
public enum ThemeType {
    /** Cross-fade from one photo to the next. */
    Shine("Shine", R.raw.theme_shine, R.drawable.theme_shine);

    public final String title;
    public final int music;
    public final int thumbnail;

    ThemeType(String title, int music, int thumbnail) {
        this.title = title;
        this.music = music;
        this.thumbnail = thumbnail;
    }
}

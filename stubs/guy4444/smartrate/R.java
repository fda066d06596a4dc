// Stand-in for the SmartRate library's resource class (guy4444.smartrate.R): the two values its
// callers read, taken from the app's resources.
package guy4444.smartrate;

public final class R {
    public static final class color {
        public static final int colorPrimary = com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.color.colorPrimary;
    }

    public static final class string {
        public static final int app_name = com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.string.app_name;
    }
}

package signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The response to a sign-in, as sent to the sign-in callbacks; it carries nothing that is read here.
 */
public final class ThemeAdapter implements Parcelable {
    public static final Creator<ThemeAdapter> CREATOR = new Creator<ThemeAdapter>() {
        @Override
        public ThemeAdapter createFromParcel(Parcel source) {
            return new ThemeAdapter();
        }

        @Override
        public ThemeAdapter[] newArray(int size) {
            return new ThemeAdapter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

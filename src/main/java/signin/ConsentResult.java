/*
 * Carries no data through a Parcel: nothing is written, and a new instance is built without
 * reading on the other side.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The consent a sign-in reports, as sent to the sign-in callbacks; it carries nothing that is read here.
 */
public final class ConsentResult implements Parcelable {
    public static final Creator<ConsentResult> CREATOR = new Creator<ConsentResult>() {
        @Override
        public ConsentResult createFromParcel(Parcel source) {
            // Builds a new instance without reading, since nothing was written.
            return new ConsentResult();
        }

        @Override
        public ConsentResult[] newArray(int size) {
            return new ConsentResult[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

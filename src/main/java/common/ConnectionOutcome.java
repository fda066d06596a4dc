package common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of a sign-in connection, as sent to the sign-in callbacks; it carries nothing that is read here.
 */
public final class ConnectionOutcome implements Parcelable {
    public static final Creator<ConnectionOutcome> CREATOR = new Creator<ConnectionOutcome>() {
        @Override
        public ConnectionOutcome createFromParcel(Parcel source) {
            return new ConnectionOutcome();
        }

        @Override
        public ConnectionOutcome[] newArray(int size) {
            return new ConnectionOutcome[size];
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

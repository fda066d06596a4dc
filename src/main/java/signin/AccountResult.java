/*
 * An empty Parcelable: writeToParcel writes nothing and the creator reads nothing, so every
 * instance round-trips as a fresh, equivalent object.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account a sign-in reports, as sent to the sign-in callbacks; it carries nothing that is read here.
 */
public final class AccountResult implements Parcelable {
    public static final Creator<AccountResult> CREATOR = new Creator<AccountResult>() {
        @Override
        public AccountResult createFromParcel(Parcel source) {
            // Reads nothing from the parcel, matching the empty writeToParcel.
            return new AccountResult();
        }

        @Override
        public AccountResult[] newArray(int size) {
            return new AccountResult[size];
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

/*
 * A Parcelable with no fields: writing is empty and the creator returns a new instance, so
 * unparcelling always gives an equivalent object.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The response to a sign-in, as sent to the sign-in callbacks; it carries nothing that is read here.
 */
public final class SignInResponse implements Parcelable {
    public static final Creator<SignInResponse> CREATOR = new Creator<SignInResponse>() {
        @Override
        public SignInResponse createFromParcel(Parcel source) {
            // Nothing to read back, since writeToParcel writes nothing.
            return new SignInResponse();
        }

        @Override
        public SignInResponse[] newArray(int size) {
            return new SignInResponse[size];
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

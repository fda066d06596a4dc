// Stand-in for Play services' ConnectionResult (Play services base is not served here): the outcome
// of a sign-in connection, as sent to the sign-in callbacks; a parcelable with nothing in it.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResult implements Parcelable {
    public static final Creator<ConnectionResult> CREATOR = new Creator<ConnectionResult>() {
        @Override
        public ConnectionResult createFromParcel(Parcel source) {
            return new ConnectionResult();
        }

        @Override
        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so an unparcelled result carries no error code, unlike Play services.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

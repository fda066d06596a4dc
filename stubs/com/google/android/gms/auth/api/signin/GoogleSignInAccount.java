// Stand-in for Play services' signed-in account (sign-in is not rebuilt here): a parcelable with nothing in it.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel source) {
            return new GoogleSignInAccount();
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so an unparcelled account is empty, unlike the real account.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

/*
 * The flag int is consumed in both cases, so the parcel's read position stays in step with how the
 * object was written.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the parcelables of the sign-in callbacks: a flag int (0 for null), then the object.
 */
public final class ParcelHelper {

    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}

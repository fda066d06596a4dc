// Stand-in for the Google Mobile Ads ad-loader options holder (shrunk name k6.k0_2).
package k6;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.lu;

public class k0_2 {
    public lu nativeAdOptions;

    /** Sets the native ad options. */
    public void k2(lu options) throws RemoteException {
        this.nativeAdOptions = options;
    }
}

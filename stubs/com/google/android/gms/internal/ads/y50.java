// Stand-in for the Google Mobile Ads native ad (shrunk name y50). No ad server fills a request here,
// so none is ever made; the members are those its callers read.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public abstract class y50 extends NativeAd {
    /** icon */
    public x50 c;

    /** body */
    public abstract String b();

    /** headline */
    public abstract String c();

    /** advertiser */
    public abstract String f();

    /** call to action */
    public abstract String g();

    /** media content */
    public abstract MediaContent h();

    /** price */
    public abstract String i();

    /** star rating */
    public abstract Double j();

    /** store */
    public abstract String k();
}

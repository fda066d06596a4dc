// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: the web view that hosts an ad; a0 gives its close callback.
package com.google.android.gms.internal.ads;

import callback.AdCloseCallback;

public interface eh0 {
    AdCloseCallback a0();
}

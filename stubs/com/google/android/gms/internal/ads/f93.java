// Stand-in for a class of the Mobile Ads SDK, under its obfuscated name: a factory; c makes its value.
package com.google.android.gms.internal.ads;

public interface f93 {
    Object c();
}

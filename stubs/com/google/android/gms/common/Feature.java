// Stand-in for Play services' Feature (Play services base is not served here): a feature that a
// service offers, by name and version.
package com.google.android.gms.common;

public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}

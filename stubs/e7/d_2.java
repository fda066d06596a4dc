// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// a feature that a service offers, by name and version.
package e7;

public final class d_2 {
    public final String a;
    public final long b;

    public d_2(String name, long version) {
        this.a = name;
        this.b = version;
    }
}

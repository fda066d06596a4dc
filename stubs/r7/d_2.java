// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// the telemetry features: a, and b listing it.
package r7;

public final class d_2 {
    public static final e7.d_2 a = new e7.d_2("CLIENT_TELEMETRY", 1L);
    public static final e7.d_2[] b = {a};
}

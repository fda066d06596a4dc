// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// one telemetry record.
package h7;

public final class o_2 {
}

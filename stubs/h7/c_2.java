// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// the settings a client is built with.
package h7;

public final class c_2 {
}

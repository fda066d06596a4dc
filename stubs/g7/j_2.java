// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// the listener told when a client fails to connect.
package g7;

public interface j_2 {
}

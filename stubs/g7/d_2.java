// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// the connection callbacks of a client.
package g7;

public interface d_2 {
}

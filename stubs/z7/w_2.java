// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// a task that has ended, with its failure (null when it succeeded).
package z7;

public final class w_2 {
    public final Exception a;

    public w_2(Exception failure) {
        this.a = failure;
    }
}

// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// the remote call that logs one telemetry record.
package f2;

public final class a_2 {
    public final h7.o_2 a;

    public a_2(h7.o_2 data) {
        this.a = data;
    }
}

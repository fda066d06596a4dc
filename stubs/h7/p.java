// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// the telemetry API's options; b names the API that logs, c is the default (none named).
package h7;

public final class p implements f7.a_2.c_2 {
    public static final p c = new p(null);
    public final String b;

    public p(String api) {
        this.b = api;
    }
}

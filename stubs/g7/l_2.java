// Stand-in for a Play services base class, under the obfuscated name the app's copy uses:
// a call to a Play services API: a is its remote call, b whether missing features are resolved
// automatically, c the features it needs. a_2 builds one.
package g7;

public final class l_2 {
    public final f2.a_2 a;
    public final boolean b;
    public final e7.d_2[] c;

    l_2(f2.a_2 remoteCall, boolean autoResolve, e7.d_2[] features) {
        this.a = remoteCall;
        this.b = autoResolve;
        this.c = features;
    }

    public static final class a_2 {
        public f2.a_2 a;
        public boolean b = true;
        public e7.d_2[] c;

        public l_2 a() {
            return new l_2(a, b, c);
        }
    }
}

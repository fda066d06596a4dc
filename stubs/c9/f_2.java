// Stand-in for the User Messaging Platform's ConsentRequestParameters and Builder (c9.f_2, f_2.a_2).
package c9;

public class f_2 {
    public final c9.a_2 debugSettings;

    public f_2(f_2.a_2 builder) {
        this.debugSettings = builder.a;
    }

    public static class a_2 {
        public c9.a_2 a;
    }
}

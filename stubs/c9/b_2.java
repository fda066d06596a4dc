// Stand-in for the User Messaging Platform's OnConsentFormDismissedListener (c9.b_2).
package c9;

public interface b_2 {
    void a(g_2 error);
}

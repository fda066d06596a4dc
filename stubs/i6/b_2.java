// Stand-in for the Google Mobile Ads OnInitializationCompleteListener (shrunk name i6.b_2).
package i6;

public interface b_2 {
    void a();
}

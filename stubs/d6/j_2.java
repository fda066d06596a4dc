// Stand-in for the Google Mobile Ads banner view (BaseAdView, shrunk name d6.j_2): ads are a
// service this build does not rebuild, so the banner is an empty view whose load gets no fill.
package d6;

import android.content.Context;
import android.widget.FrameLayout;

public class j_2 extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;

    public j_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    /** loadAd: there is no ad server, so nothing fills and the view stays empty. */
    public void b(f_2 request) {
    }

    /** destroy */
    public void a() {
        removeAllViews();
    }

    /** pause */
    public void c() {
    }

    /** resume */
    public void d() {
    }
}

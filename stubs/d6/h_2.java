// Stand-in for the Google Mobile Ads AdView (shrunk name d6.h_2); see d6.j_2.
package d6;

import android.content.Context;

public class h_2 extends j_2 {
    public h_2(Context context) {
        super(context);
    }
}

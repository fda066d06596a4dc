// Stand-in for the Google Mobile Ads AdView under its readable name; same as d6.h_2.
package d6;

import android.content.Context;

public class AdView extends h_2 {
    public AdView(Context context) {
        super(context);
    }
}

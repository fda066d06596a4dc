// Stand-in for Glide's DiskCacheStrategy constants under the shrunk name w2.l_2.
package w2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class l_2 {
    /** NONE */
    public static final DiskCacheStrategy c = DiskCacheStrategy.NONE;
}

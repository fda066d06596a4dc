package media.layout;

import android.graphics.Point;

import com.google.android.gms.internal.ads.am3;
import com.google.android.gms.internal.ads.dm3;
import com.google.android.gms.internal.ads.ed3;
import com.google.android.gms.internal.ads.em3;
import com.google.android.gms.internal.ads.f91;
import com.google.android.gms.internal.ads.fk2;
import com.google.android.gms.internal.ads.ll2;
import com.google.android.gms.internal.ads.nj0;
import com.google.android.gms.internal.ads.q1;
import com.google.android.gms.internal.ads.r80;
import com.google.android.gms.internal.ads.uj2;
import com.google.android.gms.internal.ads.ul3;
import com.google.android.gms.internal.ads.wr1;

/**
 * Builds one dm3 entry per format in the group, each flagged by whether its pixel count fits a cap
 * derived from group1.
 */
public final class VideoSizeSelector implements TrackSelectorFactory, f91, am3 {
    public final Object trackGroup;
    public final Object config;

    @Override
    public final ll2 a(int videoRendererIndex, r80 group, int[] preferredOrder) {
        uj2 order = em3.j;
        ul3 group1 = (ul3) trackGroup;
        // config is cast to int[] here but to nj0 in c_4, so an instance can serve only one of the
        // two calls.
        int maxPendingOutput = ((int[]) config)[videoRendererIndex];

        int maxVideoPixelsToRetain;
        // 2147483647 is Integer.MAX_VALUE; if either group1.a or group1.b holds it, no cap is
        // computed and every format counts as suitable.
        if (group1.a != 2147483647 && group1.b != 2147483647) {
            int pendingWidth = group1.a;
            int pendingHeight = group1.b;
            // Smallest pixel count among formats covering at least 98% of the target size
            maxVideoPixelsToRetain = Integer.MAX_VALUE;
            int index = 0;
            while (index < group.a) {
                q1 formatEntry = group.d[index];
                int currentWidth = formatEntry.s;
                // Formats with a width or height of zero or less are skipped and cannot lower the
                // cap.
                if (currentWidth > 0 && formatEntry.t > 0) {
                    int targetWidth;
                    int targetHeight;
                    boolean isLandscape = currentWidth > formatEntry.t;
                    boolean isPendingLandscape = pendingWidth > pendingHeight;
                    // With group1.c set, the target turns to match each format's orientation; a
                    // 1920x1080 format against a 1080x1920 target compares with 1920x1080.
                    boolean shouldSwap = group1.c && isLandscape != isPendingLandscape;
                    if (shouldSwap) {
                        targetWidth = pendingHeight;
                        targetHeight = pendingWidth;
                    } else {
                        targetWidth = pendingWidth;
                        targetHeight = pendingHeight;
                    }
                    int widthScalePixels = currentWidth * targetHeight;
                    int heightScalePixels = formatEntry.t * targetWidth;
                    Point point;
                    // Cross-multiplying compares aspect ratios without division; a format wider
                    // than the target keeps the target width and scales the height.
                    if (widthScalePixels >= heightScalePixels) {
                        int ignored = wr1.a;
                        // Ceiling division
                        int ceilDiv = (heightScalePixels + currentWidth - 1) / currentWidth;
                        // Example: format 1280x720 against target 1000x1000 gives 1000 by
                        // ceil(720000 / 1280) = 563.
                        point = new Point(targetWidth, ceilDiv);
                    } else {
                        int ignored = wr1.a;
                        // Ceiling division
                        int ceilDiv = (widthScalePixels + formatEntry.t - 1) / formatEntry.t;
                        point = new Point(ceilDiv, targetHeight);
                    }
                    // The cast truncates, so 563 becomes 551 and 1000 becomes 980; the 1280x720
                    // format passes both and its 921600 pixels can become the cap.
                    int adjustedScaleX = (int) (point.x * 0.98f);
                    int adjustedScaleY = (int) (point.y * 0.98f);
                    int currentPixels = currentWidth * formatEntry.t;
                    if (currentWidth >= adjustedScaleX && formatEntry.t >= adjustedScaleY && currentPixels < maxVideoPixelsToRetain) {
                        maxVideoPixelsToRetain = currentPixels;
                    }
                }
                index++;
            }
        } else {
            maxVideoPixelsToRetain = Integer.MAX_VALUE;
        }
        fk2 resultBuilder = new fk2();

        int formatIndex = 0;
        while (formatIndex < group.a) {
            q1 formatEntry = group.d[formatIndex];
            int width = formatEntry.s;
            int height = formatEntry.t;
            // -1 marks an unknown width or height; such formats are suitable only when the cap
            // stayed at Integer.MAX_VALUE.
            int pixels = (width != -1 && height != -1) ? width * height : -1;
            boolean isSuitable = maxVideoPixelsToRetain == Integer.MAX_VALUE || (pixels != -1 && pixels <= maxVideoPixelsToRetain);
            // preferredOrder is indexed per format and must have at least group.a entries.
            int support = preferredOrder[formatIndex];
            dm3 trackKey = new dm3(videoRendererIndex, group, formatIndex, group1, support, isSuitable);
            resultBuilder.p(trackKey);
            formatIndex++;
        }
        return resultBuilder.u();
    }

    @Override
    public final void c_4(Object obj) {
        ed3 ed3Var = (ed3) obj;

        nj0 supportedCount = (nj0) config;
        ed3Var.l(supportedCount);
        int x = supportedCount.a;
    }

    public VideoSizeSelector(Object obj, Object obj2) {
        this.trackGroup = obj;
        this.config = obj2;
    }
}

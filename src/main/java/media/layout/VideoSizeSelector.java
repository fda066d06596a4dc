package media.layout;

import android.graphics.Point;

import com.google.android.gms.internal.ads.Format;
import com.google.android.gms.internal.ads.ListenerSet;
import com.google.android.gms.internal.ads.PlayerListener;
import com.google.android.gms.internal.ads.TrackGroup;
import com.google.android.gms.internal.ads.TrackInfoFactory;
import com.google.android.gms.internal.ads.TrackSelectionParameters;
import com.google.android.gms.internal.ads.VideoSize;
import com.google.android.gms.internal.ads.VideoTrackInfo;
import com.google.common.collect.ImmutableList;

/**
 * Builds one VideoTrackInfo per format in the group, each flagged by whether its pixel count fits a
 * cap derived from the viewport in parameters.
 */
public final class VideoSizeSelector implements TrackSelectorFactory, ListenerSet.Event, TrackInfoFactory {
    public final Object parameters;
    public final Object config;

    @Override
    public final ImmutableList<Object> create(int videoRendererIndex, TrackGroup group, int[] support) {
        TrackSelectionParameters parameters = (TrackSelectionParameters) this.parameters;
        // config is cast to int[] here but to VideoSize in invoke, so an instance can serve only one
        // of the two calls.
        int mixedMimeTypeSupport = ((int[]) config)[videoRendererIndex];

        int maxVideoPixelsToRetain;
        // If either viewport side is Integer.MAX_VALUE, no cap is computed and every format counts
        // as suitable.
        if (parameters.viewportWidth != Integer.MAX_VALUE && parameters.viewportHeight != Integer.MAX_VALUE) {
            int pendingWidth = parameters.viewportWidth;
            int pendingHeight = parameters.viewportHeight;
            // Smallest pixel count among formats covering at least 98% of the target size
            maxVideoPixelsToRetain = Integer.MAX_VALUE;
            int index = 0;
            while (index < group.length) {
                Format formatEntry = group.formats[index];
                int currentWidth = formatEntry.width;
                // Formats with a width or height of zero or less are skipped and cannot lower the
                // cap.
                if (currentWidth > 0 && formatEntry.height > 0) {
                    int targetWidth;
                    int targetHeight;
                    boolean isLandscape = currentWidth > formatEntry.height;
                    boolean isPendingLandscape = pendingWidth > pendingHeight;
                    // With viewportOrientationMayChange set, the target turns to match each
                    // format's orientation; a 1920x1080 format against a 1080x1920 target compares
                    // with 1920x1080.
                    boolean shouldSwap = parameters.viewportOrientationMayChange && isLandscape != isPendingLandscape;
                    if (shouldSwap) {
                        targetWidth = pendingHeight;
                        targetHeight = pendingWidth;
                    } else {
                        targetWidth = pendingWidth;
                        targetHeight = pendingHeight;
                    }
                    int widthScalePixels = currentWidth * targetHeight;
                    int heightScalePixels = formatEntry.height * targetWidth;
                    Point point;
                    // Cross-multiplying compares aspect ratios without division; a format wider
                    // than the target keeps the target width and scales the height.
                    if (widthScalePixels >= heightScalePixels) {
                        // Ceiling division
                        int ceilDiv = (heightScalePixels + currentWidth - 1) / currentWidth;
                        // Example: format 1280x720 against target 1000x1000 gives 1000 by
                        // ceil(720000 / 1280) = 563.
                        point = new Point(targetWidth, ceilDiv);
                    } else {
                        // Ceiling division
                        int ceilDiv = (widthScalePixels + formatEntry.height - 1) / formatEntry.height;
                        point = new Point(ceilDiv, targetHeight);
                    }
                    // The cast truncates, so 563 becomes 551 and 1000 becomes 980; the 1280x720
                    // format passes both and its 921600 pixels can become the cap.
                    int adjustedScaleX = (int) (point.x * 0.98f);
                    int adjustedScaleY = (int) (point.y * 0.98f);
                    int currentPixels = currentWidth * formatEntry.height;
                    if (currentWidth >= adjustedScaleX && formatEntry.height >= adjustedScaleY && currentPixels < maxVideoPixelsToRetain) {
                        maxVideoPixelsToRetain = currentPixels;
                    }
                }
                index++;
            }
        } else {
            maxVideoPixelsToRetain = Integer.MAX_VALUE;
        }
        ImmutableList.Builder<Object> resultBuilder = new ImmutableList.Builder<>();

        int formatIndex = 0;
        while (formatIndex < group.length) {
            Format formatEntry = group.formats[formatIndex];
            int width = formatEntry.width;
            int height = formatEntry.height;
            // -1 marks an unknown width or height; such formats are suitable only when the cap
            // stayed at Integer.MAX_VALUE.
            int pixels = (width != -1 && height != -1) ? width * height : -1;
            boolean isSuitable = maxVideoPixelsToRetain == Integer.MAX_VALUE || (pixels != -1 && pixels <= maxVideoPixelsToRetain);
            // support is indexed per format and must have at least group.length entries.
            int formatSupport = support[formatIndex];
            VideoTrackInfo trackInfo = new VideoTrackInfo(videoRendererIndex, group, formatIndex, parameters, formatSupport, isSuitable);
            resultBuilder.add(trackInfo);
            formatIndex++;
        }
        return resultBuilder.build();
    }

    @Override
    public final void invoke(Object obj) {
        PlayerListener listener = (PlayerListener) obj;

        VideoSize videoSize = (VideoSize) config;
        listener.onVideoSizeChanged(videoSize);
        // Read after the listener call, so a null size throws only once the listener was told.
        int width = videoSize.width;
    }

    public VideoSizeSelector(Object obj, Object obj2) {
        this.parameters = obj;
        this.config = obj2;
    }
}

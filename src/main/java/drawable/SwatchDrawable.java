/*
 * Paints two concentric discs centred in the drawable's bounds: a full-size disc in a fixed rim
 * colour, then a slightly smaller one in the swatch colour. Alpha and colour filter go to the one
 * shared paint, so they apply to both discs.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A round swatch of one colour with a grey rim, so white and black swatches still show.
 */
public final class SwatchDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int color;

    public SwatchDrawable(int color) {
        this.color = color;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect b = getBounds();
        // The radius fits the shorter side, so the disc never spills out of a box that is not
        // square: bounds of 40 by 30 give a radius of 15.
        float radius = Math.min(b.width(), b.height()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF9E9E9E);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
        paint.setColor(color);
        // The inner disc's radius is 2 px smaller, which leaves a 2 px ring of rim colour; a
        // radius of 15 gives an inner radius of 13.
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius - 2f, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Translucent, because the corners outside the circle stay undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}

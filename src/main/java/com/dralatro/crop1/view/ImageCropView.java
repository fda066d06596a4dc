/*
 * Draws the bitmap through one matrix made of two parts. base is computed in onLayout to scale the
 * photo until it covers the crop frame and centre it there; userMatrix collects drags and pinch
 * zooms. Every change redraws with base followed by userMatrix, and getCroppedImage inverts that
 * same product to map the frame back into bitmap pixels. setImageFilePath must run before a crop,
 * since the bitmap starts as null.
 */
package com.dralatro.crop1.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a photo under a fixed-ratio crop frame centred in the view. The photo first fills the
 * frame; dragging moves it and pinching zooms it. getCroppedImage returns the part inside the frame.
 */
public class ImageCropView extends ImageView {
    /** Height over width of the crop frame. */
    public float aspectRatio = 1f;
    /** Set when the photo must be fitted to the frame again at the next layout. */
    public boolean refitPending;
    /** The user's pan and zoom, applied after the fit. */
    public Matrix userMatrix = new Matrix();

    /**
     * The fit to the frame, recomputed only at layout; gestures never change it.
     */
    private final Matrix base = new Matrix();
    /**
     * The crop frame in view coordinates, recomputed on every layout.
     */
    private final RectF frame = new RectF();
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private Bitmap bitmap;
    /**
     * The previous touch position, which turns each move event into a drag distance.
     */
    private float lastX;
    private float lastY;
    private final ScaleGestureDetector scaleDetector;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the MATRIX scale type, ImageView draws with setImageMatrix instead of fitting the
        // image itself.
        setScaleType(ScaleType.MATRIX);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the frame centre keeps that point fixed while zooming, and
                // postScale multiplies onto the earlier pans and zooms.
                userMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), frame.centerX(), frame.centerY());
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
    }

    public void setImageFilePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, so inSampleSize can be chosen before any pixels
        // are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side is at most 2048. Example: a 6000 by 4000
        // photo tests 6000, then 3000, then 1500, and decodes with inSampleSize 4 at about 1500 by
        // 1000.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        setImageBitmap(bitmap);
        // The fit needs the frame, which is known only after layout, so it is deferred and a
        // layout is requested.
        refitPending = true;
        requestLayout();
    }

    /** The matrix that draws the photo: the fit to the frame, then the user's pan and zoom. */
    public Matrix getImageViewMatrix() {
        // Copies base so the stored fit is never altered; postConcat applies the user's matrix
        // after the fit.
        Matrix matrix = new Matrix(base);
        matrix.postConcat(userMatrix);
        return matrix;
    }

    /** Zooms to scale (1 = photo just fills the frame) about the frame's centre. */
    public void zoomTo(float scale) {
        // setScale resets userMatrix, so earlier pans are cleared along with earlier zooms.
        userMatrix.setScale(scale, scale, frame.centerX(), frame.centerY());
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float w = right - left;
        float h = bottom - top;
        // The frame is as large as fits both dimensions. Example: a 1080 by 1500 view with
        // aspectRatio 1.5 gives min(1080, 1000) = 1000 wide and 1500 tall, spanning x 40 to 1040.
        float frameW = Math.min(w, h / aspectRatio);
        float frameH = frameW * aspectRatio;
        frame.set((w - frameW) / 2f, (h - frameH) / 2f, (w + frameW) / 2f, (h + frameH) / 2f);
        // The fit is redone only when the size changed or a new photo arrived, so other layouts
        // keep it; userMatrix is left as it is.
        if ((changed || refitPending) && bitmap != null) {
            // Taking the larger ratio makes the photo cover the frame with no gaps. Example: a
            // 2000 by 1000 photo in a 1000 by 1000 frame scales by max(0.5, 1.0) = 1.0 and
            // overflows on both sides.
            float scale = Math.max(frameW / bitmap.getWidth(), frameH / bitmap.getHeight());
            base.setScale(scale, scale);
            // Moves the scaled photo's centre onto the frame's centre.
            base.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f, frame.centerY() - bitmap.getHeight() * scale / 2f);
            refitPending = false;
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Four bands around the frame: top and bottom span the full width, left and right only the
        // frame's height, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, shade);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first. Drags apply only while no pinch is in
        // progress, so the two gestures do not fight.
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(getImageViewMatrix());
        }
        // Updated on every event, ACTION_DOWN included, so the first move is measured from where
        // the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** The part of the photo inside the frame, in the photo's own pixels. */
    public Bitmap getCroppedImage() {
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to bitmap pixels, undoing both the fit and the
        // user's pan and zoom.
        getImageViewMatrix().invert(inverse);
        RectF area = new RectF(frame);
        inverse.mapRect(area);
        // Clamped to the bitmap's bounds, since a panned or zoomed-out photo may not cover the
        // whole frame.
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(bitmap.getWidth(), Math.round(area.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(area.bottom));
        // Kept to at least 1 by 1, since createBitmap rejects a width or height of 0.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }
}

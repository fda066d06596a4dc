/*
 * Draws one bitmap through a Matrix and lets touches move, pinch-scale, drag-rotate and mirror it.
 * setBitmap must come first: it sets the bitmap, the scale limits, the handle icons and a centered
 * starting transform. onDraw paints the bitmap, plus a border and handles in edit mode, and
 * rewrites each handle's hit rect at a mapped corner. onTouchEvent reads those rects on a down,
 * sets one gesture flag and applies matrix changes on later moves, reporting each handled event to
 * the StickerListener.
 */
package com.frame.decore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

public final class StickerView extends AppCompatImageView {
   /**
    * Half the unscaled bitmap's diagonal, set in setBitmap; during a rotate-drag the finger's
    * distance from center over this is checked against minScale and maxScale.
    */
   public double halfDiagonal;
   /**
    * Two-finger span at the previous scale step; each move scales by the new span over this, then
    * stores the new span.
    */
   public float startSpan;
   /**
    * Previous first-pointer position during a body drag; each move translates by the change from
    * it.
    */
   public float lastX;
   public float lastY;
   /**
    * Previous touch angle in degrees around the mapped top-left corner during a rotate-drag.
    */
   public float lastAngle;
   /**
    * Previous distance from center during a rotate-drag, the denominator of the next size factor.
    */
   public float lastRadius;
   public Bitmap bitmap;
   /**
    * Handle icons decoded in setBitmap; onDraw draws them whenever a bitmap is set and the view is
    * editable.
    */
   public Bitmap removeIcon;
   public Bitmap zoomIcon;
   public Bitmap flipIcon;
   public Bitmap closeIcon;
    /**
     * Gesture flags set on a down and cleared on up or cancel; ACTION_MOVE acts on the first one
     * set, in the order scaling, rotating, translating.
     */
    public boolean rotating;
   public boolean scaling;
   public boolean translating;
    public Paint borderPaint;
   /**
    * Pivot for scaling and rotating, set by updateCenter on a rotate-handle down or a two-finger
    * down.
    */
   public final PointF center = new PointF();
   /**
    * Maps bitmap pixels to view coordinates; every gesture post-concatenates onto it and setBitmap
    * resets it.
    */
   public final Matrix matrix = new Matrix();
    public StickerListener listener;
   /**
    * Edit mode: shows the border and handles and lets the handles react. Starts true.
    */
   public boolean editable;
   /**
    * Default scale limits, replaced in setBitmap by limits taken from the bitmap's longer side and
    * screenWidth.
    */
   public float minScale;
   public float maxScale;
   /**
    * Unscaled bitmap width, the denominator of the current scale in pinch moves; zero until
    * setBitmap runs.
    */
   public float baseWidth;
    /**
     * Handle sizes in pixels, 70 percent of each icon's size, set in setBitmap.
     */
    public int removeIconWidth;
   public int removeIconHeight;
   public int zoomIconWidth;
   public int zoomIconHeight;
   public int flipIconWidth;
   public int flipIconHeight;
    public int closeIconWidth;
   public int closeIconHeight;
    /**
     * Hit rects centered on the mapped corners and rewritten by each onDraw: delete at top-right,
     * rotate at bottom-right, flip at bottom-left, edit at top-left.
     */
    public Rect deleteRect;
   public Rect rotateRect;
   public Rect flipRect;
   public Rect editRect;
   /**
    * Display width in pixels, read once in the constructor; it sets the scale limits and serves as
    * both coordinates of the starting center.
    */
   public int screenWidth;

    @SuppressLint("ClickableViewAccessibility")
    public StickerView(Context context) {
       super(context);
       this.scaling = false;
       this.translating = false;
       this.editable = true;
       this.minScale = 0.5f;
       this.maxScale = 1.2f;
       this.baseWidth = 0.0f;
       this.deleteRect = new Rect();
       this.rotateRect = new Rect();
       this.flipRect = new Rect();
       this.editRect = new Rect();
       this.borderPaint = new Paint();
       // Border paint: a 2 px anti-aliased stroke in a resource color, drawn only in edit mode.
       this.borderPaint.setColor(getResources().getColor(R.color.birth_color_38));
       this.borderPaint.setAntiAlias(true);
       this.borderPaint.setDither(true);
       this.borderPaint.setStyle(Paint.Style.STROKE);
       this.borderPaint.setStrokeWidth(2.0f);
       this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Inclusive bounds test on the first pointer only; other fingers are ignored.
     */
    public static boolean isTouchInRect(MotionEvent event, Rect rect) {
       int l = rect.left;
       int r = rect.right;
       int t = rect.top;
       int b = rect.bottom;
       return event.getX(0) >= l && event.getX(0) <= r && event.getY(0) >= t && event.getY(0) <= b;
   }

    /**
     * Distance between the first two pointers, or 0 unless exactly two are down; pointers at (0,0)
     * and (30,40) give 50.
     */
    public static float getPointerSpan(MotionEvent event) {
       if (event.getPointerCount() == 2) {
           float dx = event.getX(0) - event.getX(1);
           float dy = event.getY(0) - event.getY(1);
           return (float) Math.sqrt((dy * dy) + (dx * dx));
       }
       return 0.0f;
   }

    /**
     * Distance from the first pointer to center as the last updateCenter left it.
     */
    public final float distanceFromCenter(MotionEvent event) {
       return (float) Math.hypot(event.getX(0) - this.center.x, event.getY(0) - this.center.y);
   }

    // The rotate handle reacts within 20 px around its icon.
    public final boolean isInRotateArea(MotionEvent event) {
       // Example: a rect spanning x 100 to 150 accepts touches from x 80 to 170.
       int l = this.rotateRect.left - 20;
       int t = this.rotateRect.top - 20;
       int r = this.rotateRect.right + 20;
       int b = this.rotateRect.bottom + 20;
       return event.getX(0) >= l && event.getX(0) <= r && event.getY(0) >= t && event.getY(0) <= b;
   }

    // Midpoint between the touch and the mapped top-left corner of the bitmap.
    public final void updateCenter(MotionEvent event) {
       float[] mV = new float[9];
       this.matrix.getValues(mV);
       // Mapping (0,0) through the matrix leaves only the translation terms, so this is mV[2] and
       // the next line mV[5]; perspective terms are ignored.
       float left = mV[0] * 0.0f + (0.0f * mV[1]) + mV[2];
       float top = mV[3] * 0.0f + (0.0f * mV[4]) + mV[5];
       this.center.set((left + event.getX(0)) / 2.0f, (top + event.getY(0)) / 2.0f);
   }

    // Angle of the touch around the mapped top-left corner of the bitmap.
    public final float getTouchAngle(MotionEvent event) {
       float[] mV = new float[9];
       this.matrix.getValues(mV);
       float left = mV[0] * 0.0f + (0.0f * mV[1]) + mV[2];
       float top = mV[3] * 0.0f + (0.0f * mV[4]) + mV[5];
       // With y pointing down, atan2 gives degrees from -180 to 180 that grow clockwise on screen.
       return (float) Math.toDegrees(Math.atan2(event.getY(0) - top, event.getX(0) - left));
   }

    @Override
    public final void onDraw(Canvas canvas) {
       // Draws nothing, not even the ImageView's own content, until a bitmap is set.
       if (this.bitmap != null) {
           float[] mV = new float[9];
           this.matrix.getValues(mV);
           // Corners of the bitmap mapped through the matrix.
           float topLeftX = mV[1] * 0.0f + mV[0] * 0.0f + mV[2];
           float topLeftY = mV[4] * 0.0f + mV[3] * 0.0f + mV[5];
           // A point (x, y) maps to (mV[0]x + mV[1]y + mV[2], mV[3]x + mV[4]y + mV[5]); here x is
           // the bitmap width and y is 0.
           float topRightX = mV[1] * 0.0f + mV[0] * this.bitmap.getWidth() + mV[2];
           float topRightY = mV[4] * 0.0f + mV[3] * this.bitmap.getWidth() + mV[5];
           float bottomLeftX = mV[1] * this.bitmap.getHeight() + mV[0] * 0.0f + mV[2];
           float bottomLeftY = mV[4] * this.bitmap.getHeight() + mV[3] * 0.0f + mV[5];
           float bottomRightX = mV[1] * this.bitmap.getHeight() + mV[0] * this.bitmap.getWidth() + mV[2];
           float bottomRightY = mV[4] * this.bitmap.getHeight() + mV[3] * this.bitmap.getWidth() + mV[5];
           canvas.save();
           canvas.drawBitmap(this.bitmap, this.matrix, null);
           // Each rect is centered on its corner: an icon width of 35 halves to 17 by integer
           // division, so a corner at x 200 gives left 183 and right 217.
           this.deleteRect.left = (int) (topRightX - (this.removeIconWidth / 2));
           this.deleteRect.right = (int) ((this.removeIconWidth / 2) + topRightX);
           this.deleteRect.top = (int) (topRightY - (this.removeIconHeight / 2));
           this.deleteRect.bottom = (int) ((this.removeIconHeight / 2) + topRightY);
           this.rotateRect.left = (int) (bottomRightX - (this.zoomIconWidth / 2));
           this.rotateRect.right = (int) (bottomRightX + (this.zoomIconWidth / 2));
           this.rotateRect.top = (int) (bottomRightY - (this.zoomIconHeight / 2));
           this.rotateRect.bottom = (int) ((this.zoomIconHeight / 2) + bottomRightY);
           this.editRect.left = (int) (topLeftX - (this.flipIconWidth / 2));
           this.editRect.right = (int) ((this.flipIconWidth / 2) + topLeftX);
           this.editRect.top = (int) (topLeftY - (this.flipIconHeight / 2));
           this.editRect.bottom = (int) ((this.flipIconHeight / 2) + topLeftY);
           // The bottom-left rect is sized from closeIcon, which setBitmap decodes from the same
           // resource as removeIcon.
           this.flipRect.left = (int) (bottomLeftX - (this.closeIconWidth / 2));
           this.flipRect.right = (int) ((this.closeIconWidth / 2) + bottomLeftX);
           this.flipRect.top = (int) (bottomLeftY - (this.closeIconHeight / 2));
           this.flipRect.bottom = (int) ((this.closeIconHeight / 2) + bottomLeftY);
           // The rects above are updated either way, but onTouchEvent hit-tests them only in edit
           // mode, when the handles show.
           if (this.editable) {
               canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, this.borderPaint);
               canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, this.borderPaint);
               canvas.drawLine(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, this.borderPaint);
               canvas.drawLine(bottomLeftX, bottomLeftY, topLeftX, topLeftY, this.borderPaint);
               canvas.drawBitmap(this.removeIcon, null, this.deleteRect, null);
               canvas.drawBitmap(this.zoomIcon, null, this.rotateRect, null);
               canvas.drawBitmap(this.flipIcon, null, this.flipRect, null);
           }
           canvas.restore();
       }
   }

    /**
     * At most one of rotating, scaling and translating is set by a down.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
       // Stays false only when a down hits neither a handle nor the body; returning false then
       // lets the rest of that gesture go to views beneath.
       boolean result = false;
       switch (event.getActionMasked()) {
           // Overlapping areas are resolved in this order: delete, rotate, flip, edit, then the
           // body. Out of edit mode the handles are hidden and only the body reacts.
           case MotionEvent.ACTION_DOWN:
               if (this.editable && isTouchInRect(event, this.deleteRect)) {
                   if (this.listener != null) {
                       this.listener.onDelete();
                   }
                   result = true;
               } else if (this.editable && isInRotateArea(event)) {
                   this.rotating = true;
                   // The angle is measured around the mapped top-left corner, while center becomes
                   // the midpoint between the touch and that corner.
                   this.lastAngle = getTouchAngle(event);
                   updateCenter(event);
                   this.lastRadius = distanceFromCenter(event);
                   result = true;
               } else if (this.editable && isTouchInRect(event, this.flipRect)) {
                   PointF mid = new PointF();
                   float[] mV = new float[9];
                   this.matrix.getValues(mV);
                   float topLeftX = mV[1] * 0.0f + mV[0] * 0.0f + mV[2];
                   float topLeftY = mV[4] * 0.0f + mV[3] * 0.0f + mV[5];
                   float bottomRightX = mV[1] * this.bitmap.getHeight() + mV[0] * this.bitmap.getWidth() + mV[2];
                   float bottomRightY = mV[4] * this.bitmap.getHeight() + mV[3] * this.bitmap.getWidth() + mV[5];
                   // The midpoint of two opposite mapped corners is the sticker's center at any
                   // turn. postScale(-1, 1) about it mirrors along the screen's x axis, not the
                   // sticker's own axis once rotated.
                   mid.set((topLeftX + bottomRightX) / 2.0f, (topLeftY + bottomRightY) / 2.0f);
                   this.matrix.postScale(-1.0f, 1.0f, mid.x, mid.y);
                   invalidate();
                   result = true;
               } else if (this.editable && isTouchInRect(event, this.editRect)) {
                   if (this.listener != null) {
                       this.listener.onEdit();
                   }
                   result = true;
               } else {
                   // Reads the bitmap, so setBitmap must run before the first touch.
                   float[] mV = new float[9];
                   this.matrix.getValues(mV);
                   float topLeftX = mV[1] * 0.0f + mV[0] * 0.0f + mV[2];
                   float topLeftY = mV[4] * 0.0f + mV[3] * 0.0f + mV[5];
                   float topRightX = mV[1] * 0.0f + mV[0] * this.bitmap.getWidth() + mV[2];
                   float topRightY = mV[4] * 0.0f + mV[3] * this.bitmap.getWidth() + mV[5];
                   float bottomLeftX = mV[1] * this.bitmap.getHeight() + mV[0] * 0.0f + mV[2];
                   float bottomLeftY = mV[4] * this.bitmap.getHeight() + mV[3] * 0.0f + mV[5];
                   float bottomRightX = mV[1] * this.bitmap.getHeight() + mV[0] * this.bitmap.getWidth() + mV[2];
                   float bottomRightY = mV[4] * this.bitmap.getHeight() + mV[3] * this.bitmap.getWidth() + mV[5];
                   float[] cornersX = {topLeftX, topRightX, bottomRightX, bottomLeftX};
                   float[] cornersY = {topLeftY, topRightY, bottomRightY, bottomLeftY};
                   float xt = event.getX(0);
                   float yt = event.getY(0);
                   // a1 to a4 are the top, right, bottom and left edge lengths, b1 to b4 the
                   // distances from the touch to each corner, and u1 to u4 each triangle's half
                   // perimeter.
                   double a1 = Math.hypot(cornersX[0] - cornersX[1], cornersY[0] - cornersY[1]);
                   double a2 = Math.hypot(cornersX[1] - cornersX[2], cornersY[1] - cornersY[2]);
                   double a3 = Math.hypot(cornersX[3] - cornersX[2], cornersY[3] - cornersY[2]);
                   double a4 = Math.hypot(cornersX[0] - cornersX[3], cornersY[0] - cornersY[3]);
                   double b1 = Math.hypot(xt - cornersX[0], yt - cornersY[0]);
                   double b2 = Math.hypot(xt - cornersX[1], yt - cornersY[1]);
                   double b3 = Math.hypot(xt - cornersX[2], yt - cornersY[2]);
                   double b4 = Math.hypot(xt - cornersX[3], yt - cornersY[3]);
                   double u1 = (a1 + b1 + b2) / 2.0d;
                   double u2 = (a2 + b2 + b3) / 2.0d;
                   double u3 = (a3 + b3 + b4) / 2.0d;
                   double u4 = (a4 + b4 + b1) / 2.0d;
                   // The touch is inside the sticker when the four triangles it forms with the
                   // edges (Heron's formula) add up to the sticker's area.
                   double s = Math.sqrt((u1 - a1) * u1 * (u1 - b1) * (u1 - b2)) + 0.0d + Math.sqrt((u2 - a2) * u2 * (u2 - b2) * (u2 - b3)) + Math.sqrt((u3 - a3) * u3 * (u3 - b3) * (u3 - b4)) + Math.sqrt((u4 - a4) * u4 * (u4 - b4) * (u4 - b1));
                   // a1 * a2 is the sticker's area. A 100 by 50 sticker has area 5000: an inside
                   // touch gives triangles summing to 5000 and an outside one gives more. The 0.5
                   // tolerance covers rounding. A factor that rounds below zero gives NaN, which
                   // fails this test.
                   if (Math.abs(a1 * a2 - s) < 0.5d) {
                       this.translating = true;
                       this.lastX = event.getX(0);
                       this.lastY = event.getY(0);
                       result = true;
                   } else {
                       result = false;
                   }
               }
               break;
           case MotionEvent.ACTION_UP:
           case MotionEvent.ACTION_CANCEL:
               // With every flag clear, later moves change nothing until a new down picks a
               // gesture.
               this.rotating = false;
               this.translating = false;
               this.scaling = false;
               result = true;
               break;
           case MotionEvent.ACTION_MOVE:
               // Scaling is checked first. A pinch started by ACTION_POINTER_DOWN wins even if another flag was
               // set.
               if (this.scaling) {
                   float dist = getPointerSpan(event);
                   float scale = 1.0f;
                   // A span under 20 px, including the 0 returned once only one finger remains,
                   // keeps the size and leaves startSpan as it was.
                   if (dist == 0.0f || dist < 20.0f) {
                       scale = 1.0f;
                   } else {
                       // The change in span since the last move, so fingers held still keep the
                       // size: startSpan 100 and span 200 give ×2 once.
                       scale = dist / this.startSpan;
                       this.startSpan = dist;
                   }
                   // The current width is the distance between the bottom-left and bottom-right
                   // handles, whatever the turn, scaled, over the unscaled width.
                   float scaleXY = ((float) Math.hypot(this.flipRect.centerX() - this.rotateRect.centerX(), this.flipRect.centerY() - this.rotateRect.centerY()) * scale) / this.baseWidth;
                   // The width is taken from handle-rect centers of the last onDraw, rounded to
                   // whole pixels. A step is allowed while it stays strictly inside the limits or
                   // moves back toward them: with minScale 0.25 and a result of 0.2, scale 1.1
                   // passes but 0.9 becomes 1.
                   if ((scaleXY > this.minScale || scale >= 1.0f) && (scaleXY < this.maxScale || scale <= 1.0f)) {
                       this.lastRadius = distanceFromCenter(event);
                   } else {
                       scale = 1.0f;
                   }
                   // The pivot is center from the last two-finger down: the midpoint of the first
                   // pointer and the top-left corner at that moment.
                   this.matrix.postScale(scale, scale, this.center.x, this.center.y);
                   invalidate();
               } else if (this.rotating) {
                   // The finger's turn is doubled: 10 degrees of finger motion turns the sticker
                   // 20 degrees about center.
                   this.matrix.postRotate((getTouchAngle(event) - this.lastAngle) * 2.0f, this.center.x, this.center.y);
                   this.lastAngle = getTouchAngle(event);
                   float size = distanceFromCenter(event) / this.lastRadius;
                   // The finger's distance over the unscaled halfDiagonal may not shrink below
                   // minScale or grow past maxScale. A blocked step keeps the size. If the finger
                   // has also left the enlarged rotate area, rotating stops until the next down.
                   if ((distanceFromCenter(event) / this.halfDiagonal <= this.minScale && size < 1.0f) || (distanceFromCenter(event) / this.halfDiagonal >= this.maxScale && size > 1.0f)) {
                       size = 1.0f;
                       if (!isInRotateArea(event)) {
                           this.rotating = false;
                       }
                   } else {
                       this.lastRadius = distanceFromCenter(event);
                   }
                   this.matrix.postScale(size, size, this.center.x, this.center.y);
                   invalidate();
               } else if (this.translating) {
                   float x = event.getX(0);
                   float y = event.getY(0);
                   // Moves by the change since the previous move, in view pixels.
                   this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                   this.lastX = x;
                   this.lastY = y;
                   invalidate();
               }
               result = true;
               break;
           default:
               // ACTION_POINTER_UP lands here, so scaling stays set; later one-finger moves see
               // span 0 and keep the size.
               result = true;
               break;
           case MotionEvent.ACTION_POINTER_DOWN:
               // A second finger more than 20 px from the first starts a pinch and drops any drag
               // or rotate in progress; a closer one clears all three flags.
               if (getPointerSpan(event) > 20.0f) {
                   this.startSpan = getPointerSpan(event);
                   this.scaling = true;
                   updateCenter(event);
               } else {
                   this.scaling = false;
               }
               this.translating = false;
               this.rotating = false;
               result = true;
               break;
       }
       // Every handled event is reported here, after any onDelete or onEdit call from the same
       // down.
       if (result && this.listener != null) {
           this.listener.onChanged(this);
       }
       return result;
   }

    public void setBitmap(Bitmap bitmap) {
       // Reset first so a new bitmap starts from the centered transform rather than the last turn
       // or scale.
       this.matrix.reset();
       this.bitmap = bitmap;
       this.halfDiagonal = Math.hypot(this.bitmap.getWidth(), this.bitmap.getHeight()) / 2.0d;
       // Limits follow the longer side, which may shrink to an eighth of screenWidth and grow to
       // screenWidth. Screen 1080 and a 540 by 300 bitmap give minScale 135 / 540 = 0.25 and
       // maxScale 2.0. A side under an eighth gets minScale 1, and one over screenWidth gets
       // maxScale 1.
       if (this.bitmap.getWidth() >= this.bitmap.getHeight()) {
           if (this.bitmap.getWidth() < this.screenWidth / 8) {
               this.minScale = 1.0f;
           } else {
               this.minScale = (((float) (this.screenWidth / 8)) * 1.0f) / this.bitmap.getWidth();
           }
           if (this.bitmap.getWidth() > this.screenWidth) {
               this.maxScale = 1.0f;
           } else {
               this.maxScale = (this.screenWidth * 1.0f) / this.bitmap.getWidth();
           }
       } else {
           if (this.bitmap.getHeight() < this.screenWidth / 8) {
               this.minScale = 1.0f;
           } else {
               this.minScale = (((float) (this.screenWidth / 8)) * 1.0f) / this.bitmap.getHeight();
           }
           if (this.bitmap.getHeight() > this.screenWidth) {
               this.maxScale = 1.0f;
           } else {
               this.maxScale = (this.screenWidth * 1.0f) / this.bitmap.getHeight();
           }
       }
       // The icons are decoded again on every call.
       this.closeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.stick_s_remove);
       this.removeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.stick_s_remove);
       this.flipIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.stick_s_flip);
       this.zoomIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.stick_s_zoom);
       // Handle sizes are 70 percent of the icon, truncated: a 50 px icon gives 35.
       this.removeIconWidth = (int) (this.removeIcon.getWidth() * 0.7f);
       this.removeIconHeight = (int) (this.removeIcon.getHeight() * 0.7f);
       this.zoomIconWidth = (int) (this.zoomIcon.getWidth() * 0.7f);
       this.zoomIconHeight = (int) (this.zoomIcon.getHeight() * 0.7f);
       this.flipIconWidth = (int) (this.flipIcon.getWidth() * 0.7f);
       this.flipIconHeight = (int) (this.flipIcon.getHeight() * 0.7f);
       this.closeIconWidth = (int) (this.closeIcon.getWidth() * 0.7f);
       this.closeIconHeight = (int) (this.closeIcon.getHeight() * 0.7f);
       int width = this.bitmap.getWidth();
       int height = this.bitmap.getHeight();
       this.baseWidth = width;
       // Starts midway between the limits, scaled about the bitmap's center, which is then moved
       // to (screenWidth / 2, screenWidth / 2). Continuing the example: scale 1.125, translate by
       // (270, 390), center at (540, 540).
       float scale = (this.minScale + this.maxScale) / 2.0f;
       this.matrix.postScale(scale, scale, width / 2, height / 2);
       this.matrix.postTranslate((this.screenWidth / 2) - (width / 2), (this.screenWidth / 2) - (height / 2));
       invalidate();
   }

    public void setInEdit(boolean inEdit) {
       // Redraws so the border and handles appear or vanish at once.
       this.editable = inEdit;
       invalidate();
   }

    public void setOperationListener(StickerListener operationListener) {
       // Holds a single listener; null means no callbacks.
       this.listener = operationListener;
   }

    @Override
    public void setImageBitmap(Bitmap bm) {
       setBitmap(bm);
   }

    @Override
    public void setImageResource(int resId) {
       setBitmap(BitmapFactory.decodeResource(getResources(), resId));
   }

    /**
     * onChanged follows each handled touch event; onDelete and onEdit follow downs on the
     * top-right and top-left handles in edit mode.
     */
    public interface StickerListener {
        void onChanged(StickerView stickerView);

        void onDelete();

        void onEdit();
    }
}

/*
 * Renders on a new thread for each start. The global generation counter lets a newer start make
 * older renders quit at their next frame. Two photos are kept decoded at a time, and each change
 * of slide writes FRAMES_PER_SLIDE JPEG frames numbered across the whole show. Only the latest
 * render sets renderDone and stops the service, so an older render cannot end a newer one.
 */
package com.dralatro.video.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.IBinder;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import model.ImageItem;
import model.ThemeType;
import storage.AppStorage;
import util.ImageUtils;

/**
 * Renders the slideshow: FRAMES_PER_SLIDE frames for each change of slide, a cross-fade from each
 * selected photo to the next, into the work folder under the theme's name. Each frame's path is
 * appended to MyApp1.selectedPaths as soon as it is written, so the preview can play them while the
 * rest are drawn; photos appended to MyApp1.selectedImages while it runs are drawn too. Setting
 * MyApp1.stopRendering stops it; a new start replaces the running render.
 */
public class ImageCreatorService extends Service {
    public static final int FRAMES_PER_SLIDE = 30;
    public static final int NOTIFICATION_ID = 1001;
    /**
     * True once the latest render has ended, finished or stopped: photos added after that are
     * drawn only by a new render from the first frame.
     */
    public static boolean renderDone;
    /**
     * Counts the starts; a render that is no longer the latest one stops.
     */
    public static int generation;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String name = intent != null ? intent.getStringExtra("selected_theme") : null;
        // Falls back to Shine when the extra is missing or names no known theme.
        ThemeType theme = ThemeType.Shine;
        for (ThemeType type : ThemeType.values()) {
            if (type.name().equals(name)) {
                theme = type;
            }
        }
        final ThemeType selected = theme;
        // Every earlier render now differs from generation, and stopped makes each of them quit
        // before its next frame.
        final int current = ++generation;
        renderDone = false;
        new Thread() {
            @Override
            public void run() {
                render(selected, current);
            }
        }.start();
        // If the process is killed, the service is not restarted, and the render is simply lost.
        return START_NOT_STICKY;
    }

    public final boolean stopped(int current) {
        return MyApp1.stopRendering || current != generation;
    }

    /**
     * Draws every frame of the slideshow; stops early when told to. Sets renderDone when it ends as the
     * latest render.
     */
    public final void render(ThemeType theme, int current) {
        MyApp1 app = MyApp1.instance;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        showNotification(manager);
        File dir = AppStorage.getFramesDir(this);
        dir.mkdirs();
        ArrayList<ImageItem> images = app.selectedImages;
        // The next photo is decoded one step ahead. Each pass reuses it as the photo being left,
        // so every photo is decoded only once.
        Bitmap next = images.isEmpty() ? null : loadSquare(images.get(0).path);
        Bitmap frame = Bitmap.createBitmap(ImageUtils.SIZE, ImageUtils.SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int count = 0;
        // The size is read again on every pass, so photos appended during the render are drawn
        // too. With fewer than two photos, no frame is written.
        for (int slide = 0; slide + 1 < images.size(); slide++) {
            Bitmap from = next;
            next = loadSquare(images.get(slide + 1).path);
            for (int i = 0; i < FRAMES_PER_SLIDE; i++) {
                if (stopped(current)) {
                    // A render that a newer start replaced leaves renderDone alone, because the
                    // newer one owns it.
                    if (current == generation) {
                        renderDone = true;
                    }
                    manager.cancel(NOTIFICATION_ID);
                    return;
                }
                // The first half of each slide's time shows the photo still, the second half
                // draws the transition to the next one.
                float progress = Math.max(0f, (i - FRAMES_PER_SLIDE / 2f) / (FRAMES_PER_SLIDE / 2f));
                drawTransition(canvas, paint, from, next, progress);
                // The count runs across all slides, so the file numbers are one unbroken sequence
                // from 00000. ExportScreen's %05d input pattern reads exactly this sequence.
                File out = new File(dir, String.format(Locale.US, "%s_%05d.jpg", theme.name(), count++));
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list is locked because other threads read it while this one appends, and a
                // reader that locks the same list sees a whole list.
                synchronized (app.selectedPaths) {
                    app.selectedPaths.add(out.getAbsolutePath());
                }
            }
        }
        manager.cancel(NOTIFICATION_ID);
        if (current == generation) {
            renderDone = true;
            stopSelf();
        }
    }

    /**
     * Draws the old photo fully and the new one on top with alpha set to the rounded progress ×
     * 255. For example, progress 0.5 gives an alpha of 128.
     */
    public static void drawTransition(Canvas canvas, Paint paint, Bitmap from, Bitmap to, float progress) {
        canvas.drawColor(Color.BLACK);
        paint.setAlpha(255);
        canvas.drawBitmap(from, 0, 0, paint);
        paint.setAlpha(Math.round(255 * progress));
        canvas.drawBitmap(to, 0, 0, paint);
        paint.setAlpha(255);
    }

    /**
     * The photo cropped to its centre square at the video size; black when it cannot be read.
     */
    public static Bitmap loadSquare(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while half the shorter side still reaches SIZE. For a short side
        // of 4 × SIZE, the sample becomes 4, and the image decodes with a short side of SIZE. When
        // the bounds cannot be read, the sizes are negative, so the loop never runs.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= ImageUtils.SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // A new ARGB bitmap is blank. Drawn over the black background of each frame, it shows
            // black.
            return Bitmap.createBitmap(ImageUtils.SIZE, ImageUtils.SIZE, Bitmap.Config.ARGB_8888);
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Cuts the centred square: the longer side loses (long − short) / 2 on each end.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return ImageUtils.prepareBitmap(square);
    }

    public final void showNotification(NotificationManager manager) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification needs a channel. Creating a channel again with the
            // same id does not add a second one.
            manager.createNotificationChannel(new NotificationChannel("slideshow", "Slideshow", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "slideshow");
        } else {
            builder = new Notification.Builder(this);
        }
        // Ongoing, so the user cannot swipe it away; render removes it whenever it ends.
        builder.setSmallIcon(android.R.drawable.ic_menu_gallery).setContentTitle("Preparing your slideshow").setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

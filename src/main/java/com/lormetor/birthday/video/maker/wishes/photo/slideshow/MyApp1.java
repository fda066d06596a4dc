/*
 * Application subclass that holds state shared across screens: static flags and texts, plus
 * instance fields for the theme, the chosen track, selected images and output paths. On start it
 * records the first-launch time once, publishes itself through the static instance and appContext,
 * and, when read permission allows, scans MediaStore images into imageBuckets keyed by bucket id.
 * Static helpers check for a validated network, and several screens call them before loading ads.
 * clearCache drops the selection and scans again.
 */
package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.MediaStore;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import base.BaseApplication;
import model.ImageItem;
import model.SongInfo;
import model.ThemeType;
import permissioncheck.PermissionCheck;
import prefs.PreferencesProvider;

public class MyApp1 extends BaseApplication {
    @SuppressLint("StaticFieldLeak")
    public static MyApp1 instance;

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static String currentTheme = "";
    public static String defaultTheme = "";
    public static boolean pendingReload;
    public static String alertMessage = "Please enable your data connection!!!";
    public static boolean isFirstOpen = true;
    public static boolean isAppActive = true;
    public static boolean isReloaded = false;
    public static String selectedTitle = "";
    public static Boolean isLoaded = Boolean.FALSE;
    public static boolean adsEnabled = false;
    public static boolean isEditMode = false;
    public static Boolean isVideoFolder = Boolean.FALSE;
    /**
     * Set to stop the frame renderer early; cleared before each new render.
     */
    public static boolean stopRendering = false;
    /**
     * Tells Share2Screen that it was opened from the video list, so back returns there.
     */
    public static boolean fromFolder = false;
    public static boolean adsFlag = false;
    public static boolean frameFlag = false;
    public static boolean imagesChanged = false;
    public static boolean isAdLoaded = false;
    public static boolean shareOpened = false;
    // Photo frames: HomeScreen sets isFromSaved when My creations is opened, so Act_Last goes back
    // there; showAdOnClick lets the first saved-photo tap show an interstitial.
    public static boolean isFromSaved = false;
    public static boolean showAdOnClick = true;
    // Birthday GIFs: the download folders of the big and small GIFs.
    public static boolean appReady;
    public static String gifFolder;
    public static String smallGifFolder;

    /**
     * onCreate reads these by index 0, 1 and 2 as images, video and audio, so the order matters.
     */
    public final String[] mediaPermissions = new String[]{
        "android.permission.READ_MEDIA_IMAGES",
        "android.permission.READ_MEDIA_VIDEO",
        "android.permission.READ_MEDIA_AUDIO"
    };

    /**
     * onCreate treats index 0 as write and index 1 as read.
     */
    public final String[] storagePermissions = new String[]{
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    };

    public final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public boolean loading = false;
    public boolean reloadPending = false;

    /**
     * Null until loadImages runs. getImagesForBucket dereferences it, so images must be loaded
     * before that call.
     */
    public HashMap<String, ArrayList<ImageItem>> imageBuckets;

    public int maxSelection = Integer.MAX_VALUE;
    public ThemeType theme = ThemeType.Shine;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public int selectedIndex = -1;
    public float scale = 2.0f;
    public String bucketId = "";
    public int displayMode = 1;
    public int screenWidth = 540;
    public int screenHeight = 960;
    // Status video: the unzipped theme, its photo-slot count and the size of the slot being cropped.
    public boolean hasCustomAudio;
    public String rootPath;
    public int imageCount;
    public int imageWidth;
    public int imageHeight;
    public String titleText = "";
    public String subtitleText = "";
    public String footerText = "";
    public String shareText = "";
    public String saveText = "";
    public String folderText = "";
    public String outputPath = "";
    public String musicPath = "";
    public String lastPath = "";
    public SongInfo track;
    public boolean selectingImages = false;
    /**
     * The frame overlay chosen in the preview; -1 is no frame.
     */
    public int selectedFrameId = -1;
    public String selectedBucket = "";
    public int currentIndex = 0;

    /**
     * Returns the text after the last '/' in the URL path. If there is none,
     * lastIndexOf gives -1 and the whole path is returned.
     */
    public static String getFileName(URL url) {
        String path = url.getPath();
        // For example, "/files/cake.png" gives "cake.png", and a path ending in '/' gives an empty
        // string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * On API 23 and up, only an active network the system has marked VALIDATED counts. Below 23, a
     * connected or connecting active network is enough.
     */
    public static boolean isNetworkAvailable(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return networkCapabilities != null && networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
    }

    /**
     * Banners are requested only with a working network.
     */
    public static boolean canShowAds(Activity activity) {
        return isNetworkAvailable(activity);
    }

    /**
     * Same answer as isNetworkAvailable; canShowAds and isAdsEnabled delegate in the same way.
     */
    public static boolean hasNetwork(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAdsEnabled(Context context) {
        return isNetworkAvailable(context);
    }

    public static void logMemoryUsage() {
        double availableMemory = Debug.getNativeHeapAllocatedSize();
        double totalMemory = Debug.getNativeHeapSize();
        double freeMemory = Debug.getNativeHeapFreeSize();
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
    }

    /**
     * Empties the selections and rebuilds imageBuckets by scanning MediaStore again on the calling
     * thread. System.gc() is only a hint to the runtime.
     */
    public final void clearCache() {
        this.selectedPaths.clear();
        this.imageBuckets = null;
        this.selectedImages.clear();
        System.gc();
        this.loadImages();
    }

    /**
     * Reads the "theme" preferences file and falls back to "Shine" when no theme has been saved.
     */
    public final String loadThemeName() {
        return this.getSharedPreferences("theme", Context.MODE_PRIVATE).getString("current_theme", "Shine");
    }

    @SuppressLint("Range")
    public final void loadImages() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ArrayList<String> bucketIds = new ArrayList<String>();
        this.imageBuckets = new HashMap<String, ArrayList<ImageItem>>();
        String[] projection = {"_data", "_id", "bucket_display_name", "bucket_id", "datetaken"};
        Cursor cur = this.getContentResolver().query(images, projection, null, null, "datetaken DESC");

        if (cur.moveToFirst()) {
            int bucketNameColumn = cur.getColumnIndex("bucket_display_name");
            int bucketIdColumn = cur.getColumnIndex("bucket_id");
            this.bucketId = cur.getString(bucketIdColumn);

            do {
                ImageItem imageItem = new ImageItem();
                imageItem.path = cur.getString(cur.getColumnIndex("_data"));

                // GIFs are left out of the buckets
                if (imageItem.path.endsWith(".gif")) {
                    // In a do-while, continue jumps to the moveToNext() condition, so GIF rows are
                    // still stepped past.
                    continue;
                }

                String bucket = cur.getString(bucketNameColumn);
                // This local bucketId shadows the field, which keeps the first row's bucket.
                String bucketId = cur.getString(bucketIdColumn);

                if (!bucketIds.contains(bucketId)) {
                    bucketIds.add(bucketId);
                }

                // Gets the bucket's list or starts a new one. The put below stores it under its
                // id, and for an existing list it just stores the same list again.
                ArrayList<ImageItem> bucketImages = this.imageBuckets.get(bucketId);

                if (bucketImages == null) {
                    bucketImages = new ArrayList<ImageItem>();
                }

                imageItem.bucketName = bucket;
                bucketImages.add(imageItem);
                this.imageBuckets.put(bucketId, bucketImages);

            } while(cur.moveToNext());
        }
        cur.close();
    }

    /**
     * Returns the stored list itself, so changes to it show up in imageBuckets. An unknown bucket
     * gets a new empty list that is not stored.
     */
    public final ArrayList<ImageItem> getImagesForBucket(String bucket) {
        ArrayList<ImageItem> images = this.imageBuckets.get(bucket);

        if (images == null) {
            return new ArrayList<ImageItem>();
        }

        return images;
    }

    /**
     * An index at or past the end is ignored, but a negative index makes ArrayList.remove throw.
     * The removed item's selectionCount is lowered by one.
     */
    public final void removeImage(int index) {
        if (index < this.selectedImages.size()) {
            ImageItem removed = this.selectedImages.remove(index);
            removed.selectionCount--;
        }
    }

    public final void setTrack(SongInfo track) {
        // Setting a track clears reloadPending.
        this.reloadPending = false;
        this.track = track;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // FIRST_LAUNCH is written only when absent, so it keeps the time of the first launch in
        // epoch milliseconds.
        SharedPreferences prefs = PreferencesProvider.getDefaultPreferences(getApplicationContext());
        if (!prefs.contains("FIRST_LAUNCH")) {
            prefs.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }

        instance = this;
        appContext = this.getApplicationContext();
        int sdk = Build.VERSION.SDK_INT;

        // Images are scanned at startup only with full read access. That means all three media
        // permissions from API 33, both storage permissions from 23 to 29 and read access from 30
        // to 32, where write access is never granted. Below 23 the scan always runs.
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            int imagesResult = PermissionCheck.check(appContext, this.mediaPermissions[0]);
            int videoResult = PermissionCheck.check(appContext, this.mediaPermissions[1]);
            int audioResult = PermissionCheck.check(appContext, this.mediaPermissions[2]);

            if (imagesResult == PackageManager.PERMISSION_GRANTED && videoResult == PackageManager.PERMISSION_GRANTED && audioResult == PackageManager.PERMISSION_GRANTED) {
                this.loadImages();
            }

        } else if (sdk >= Build.VERSION_CODES.M) {
            int writeResult = PermissionCheck.check(appContext, this.storagePermissions[0]);
            int readResult = PermissionCheck.check(appContext, this.storagePermissions[1]);

            // From API 30 the write result is ignored, so read access alone starts the scan.
            if ((writeResult == PackageManager.PERMISSION_GRANTED || sdk >= Build.VERSION_CODES.R) && readResult == PackageManager.PERMISSION_GRANTED) {
                this.loadImages();
            }

        } else {
            this.loadImages();
        }
    }
}

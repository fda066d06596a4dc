/*
 * Lets the user fill a fixed number of photo slots, crop each photo, optionally pick a song, and
 * then render a birthday video by running ffmpeg with a command built from a JSON template.
 * ConfigLoadTask reads the template off the main thread, sets the clip length and pads the static
 * slot lists (croppedPaths, thumbPaths, selectedPaths) with one empty marker per slot; crop
 * results replace those markers by index. The save button checks that no slot is empty, asks for a
 * quality, builds the argument list from the template sections in a fixed order and hands it to
 * RxFFmpegInvoke while a full-screen progress dialog shows a native ad. Picking a song loops it
 * with a separate ffmpeg process into one file long enough for the clip. Because the slot lists
 * and currentIndex are static, they outlive the activity and are reset only on a plain back exit.
 */
package com.dralatro.status1.activity;

import storage.AppStorage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import util.TextFileReader;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.status1.crop.CropScreen;
import com.dralatro.video.act.SongScreen;
import com.dralatro.video.views.EmptyRecyclerView;
import com.dralatro.status1.view.ExpandIconView;
import com.dralatro.status1.view.VerticalSlidingPanel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import app.ads.InterstitialAdManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.google.android.gms.ads.internal.client.AdLoaderBuilderDelegate;
import com.google.android.gms.ads.internal.client.AdRequestData;
import com.google.android.gms.ads.internal.client.VideoOptionsParcel;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import com.google.android.gms.ads.internal.util.client.AdLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import photo.album.AddPhotoAdapter;
import photo.album.AlbumSelectAdapter;
import photo.album.ExportThumbAdapter;
import photo.album.OnDataChangedListener;
import photo.album.PhotoSelectAdapter;

import model.ImageItem;
import model.SongInfo;

public class Export2Screen extends Activity implements VerticalSlidingPanel.PanelSlideListener {

    // Expands the placeholder tokens used in the template config into ffmpeg filter names
    public static String expandTokens(String s) {
        // Each String.replace swaps every occurrence, so one template entry may hold several
        // placeholders; for example "{dashcode}" becomes "-map" and "[0]{pythonf}" becomes
        // "[0]fade". Several placeholders map to the same name, and text without braces passes
        // through unchanged.
        s = s.replace("{pythoncomplex}",  "filter_complex");
        s = s.replace("{pythonmerge}",    "alphamerge");
        s = s.replace("{pythono}",        "overlay");
        s = s.replace("{pythonz}",        "zoom");
        s = s.replace("{pythonf}",        "fade");
        s = s.replace("{system}",         "-filter_complex");
        s = s.replace("{systembeta}",     "alphamerge");
        s = s.replace("{sarlog}",         "setsar");
        s = s.replace("{alphaversion}",   "zoompan");
        s = s.replace("{scancode}",       "fade");
        s = s.replace("{syscon}",         "concat");
        s = s.replace("{logdash}",        "overlay");
        s = s.replace("{dashcode}",       "-map");
        return s;
    }

    // ── UI references ────────────────────────────────────────────────────────────
    public RecyclerView thumbRecycler;
    /**
     * Shows the size of app.selectedImages; rewritten after every change to that list and on
     * resume.
     */
    public TextView countText;

    public ExpandIconView expandIcon;
    public RecyclerView albumRecycler;
    public RecyclerView photoRecycler;
    public EmptyRecyclerView addPhotoRecycler;

    /**
     * Its expand and collapse callbacks switch addPhotoAdapter between showing all items and a
     * limited set.
     */
    public VerticalSlidingPanel slidingPanel;
    public Button clearButton;
    public ImageView backButton;

    /**
     * Hidden while the panel is expanded and shown again when it collapses.
     */
    public View panelContent;

    // ── Adapters & services ───────────────────────────────────────────────────────
    public AlbumSelectAdapter albumAdapter;
    public AddPhotoAdapter addPhotoAdapter;
    public AdOptionsBuilder adOptionsBuilder;
    public MyApp1 app;
    public PhotoSelectAdapter photoAdapter;
    public InterstitialAdManager interstitialManager;
    /**
     * Static and created in ConfigLoadTask.onPostExecute, so it is null until the template has
     * loaded; the crop handler repoints its paths.
     */
    public static ExportThumbAdapter exportThumbAdapter;
    public static boolean editMode;

    // ── State ─────────────────────────────────────────────────────────────────────
    public boolean needsRefresh = false;
    /**
     * The three lists run in parallel with one entry per template image slot, an empty string
     * marking a slot not yet filled; a crop result at currentIndex replaces the entry in
     * croppedPaths and selectedPaths.
     */
    public static ArrayList<String> thumbPaths     = new ArrayList<>();
    public static ArrayList<String> selectedPaths  = new ArrayList<>();
    /**
     * Supplies the image input paths of the ffmpeg command in slot order, so it needs at least as
     * many entries as the template's images array.
     */
    public static ArrayList<String> croppedPaths   = new ArrayList<>();
    /**
     * Slot that the next crop result fills; after each crop it moves to the first slot still
     * empty, and stays put when none is left.
     */
    public static int currentIndex;

    /**
     * Set to a new timestamped file in AppStorage.outputDir each time the user confirms a quality.
     */
    public String outputPath;
    /**
     * Starts as the copy of the bundled song; after a song is picked it points at the merged,
     * looped audio that the export adds as an extra -i input.
     */
    public File audioFile;
    /**
     * List file for ffmpeg's concat demuxer, holding one "file '<path>'" line per repetition of
     * the song.
     */
    public File concatListFile;
    public AlertDialog.Builder qualityBuilder;
    public AlertDialog qualityDialog;
    /**
     * 0 = HIGH, 1 = MEDIUM, 2 = LOW; kept across dialog openings so the last choice is
     * preselected.
     */
    public int qualityIndex = 0;
    public static boolean fromPreview;
    /**
     * Clip length used to decide how often to repeat a picked song; replaced by the number at
     * index 1 of the template's d array when the template loads and again when an export is built.
     */
    public int durationSeconds = 17;

    // ── Saving dialog ─────────────────────────────────────────────────────────────
    public Dialog saveDialog;
    /**
     * Shows how many photos the template needs.
     */
    public TextView neededText;
    public TextView percentText;
    /**
     * Static and bound to the saving dialog's view, so it refers to the dialog of the most
     * recently created screen.
     */
    public static LottieAnimationView loadingAnimation;

    /**
     * Parsed template: images and initial_inputs arrays of objects with prefix/postfix argument
     * lists, plus the a, b, c and d argument arrays; null until ConfigLoadTask has read it.
     */
    public JSONObject config;
    // ── Ad views ──────────────────────────────────────────────────────────────────
    public AdView bannerAd;
    public FrameLayout adContainer;
    /**
     * Held so the previous native ad can be destroyed when a new one loads and when the activity
     * is destroyed.
     */
    public NativeAd nativeAd;

    // ── Panel slide listener ──────────────────────────────────────────────────────

    @Override
    public void onPanelShown(View panel) {}

    @Override
    public void onPanelAnchored(View panel) {}

    @Override
    public void onPanelExpanded(View panel) {
        // Expanding the panel hands the screen to the add-photo grid, so the content behind it is
        // hidden and the adapter is told to show all items; onPanelCollapsed reverses both.
        if (panelContent != null) panelContent.setVisibility(View.GONE);
        addPhotoAdapter.showAllItems = true;
        addPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelCollapsed(View panel) {
        if (panelContent != null) panelContent.setVisibility(View.VISIBLE);
        addPhotoAdapter.showAllItems = false;
        addPhotoAdapter.notifyDataSetChanged();
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.magic_export_screen);
        app = MyApp1.instance;
        // Read once here; onBackPressed and EditFirstCallback take different paths when the screen
        // was opened from preview.
        fromPreview = getIntent().hasExtra("extra_from_preview");

        // The banner is requested only with a network connection; any failure while setting it up
        // is swallowed so the screen still opens.
        try {
            if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                adContainer = findViewById(R.id.ad_view_container);
                bannerAd = new AdView(this);
                bannerAd.setAdUnitId(getString(R.string.banner_normal));
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // During onCreate the container is not laid out yet and usually reports width 0,
                // so the screen width is used instead; the adaptive size takes dp, e.g. 1080 px at
                // density 2.75 gives 392 dp.
                float widthPx = adContainer.getWidth();
                if (widthPx == 0.0f) widthPx = outMetrics.widthPixels;
                int adWidth = (int) (widthPx / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                bannerAd.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
                adContainer.addView(bannerAd);
            }
        } catch (Exception ignored) {}

        neededText = findViewById(R.id.myBirthday3Id11);
        // Cleared on every creation so the export adds no extra audio input until a song is picked
        // on this screen.
        app.hasCustomAudio = false;

        findViewById(R.id.myBirthday3Id6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slot counts as empty when it holds the empty-string marker put in by
                // ConfigLoadTask; any empty slot blocks saving and shows a toast instead. Before
                // the template loads selectedPaths has no entries, so this check passes.
                Boolean allSelected = Boolean.TRUE;
                for (int i = 0; i < selectedPaths.size(); i++) {
                    if (selectedPaths.get(i) == "") {
                        if (firstEmptyIndex == null) firstEmptyIndex = i;
                        allSelected = Boolean.FALSE;
                    }
                }

                if (allSelected) {
                    qualityBuilder = new AlertDialog.Builder(Export2Screen.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                    qualityBuilder.setTitle("Save video quality");
                    String[] items = new String[]{"HIGH", "MEDIUM", "LOW"};

                    // Selecting an item only records the choice; nothing is built until OK is
                    // pressed.
                    qualityBuilder.setSingleChoiceItems(items, qualityIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch (which) {
                                case 0: qualityIndex = 0; break;
                                case 1: qualityIndex = 1; break;
                                case 2: qualityIndex = 2; break;
                            }
                        }
                    });

                    qualityBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Quality maps to ffmpeg's -crf below: 12 for HIGH, 18 for MEDIUM, and
                            // no -crf argument at all for LOW.
                            int crf = qualityIndex;  // 0=HIGH, 1=MEDIUM, 2=LOW
                            File dir = AppStorage.outputDir;
                            AppStorage.createFolder(dir.getAbsolutePath());
                            // The second-resolution timestamp gives each export its own file name.
                            String ts = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
                            outputPath = new File(dir.getAbsolutePath(), "BirthdayVideo_" + ts + ".mp4").getAbsolutePath();
                            // Arguments are added in this order: per template image its prefix,
                            // cropped path and postfix; per initial input its prefix, path under
                            // app.rootPath and postfix; the optional picked song; the a, b, c and
                            // d groups; quality; header flags; output path.
                            ArrayList<String> args = new ArrayList<>();
                            args.add("ffmpeg");

                            try {
                                // Template image i takes croppedPaths.get(i); a template with more
                                // images than slots throws here and ends in the failure toast.
                                JSONArray images = config.getJSONArray("images");
                                for (int i = 0; i < images.length(); i++) {
                                    JSONObject imgObj = images.getJSONObject(i);
                                    JSONArray prefixArr = imgObj.getJSONArray("prefix");
                                    if (prefixArr.length() > 0) {
                                        for (int j = 0; j < prefixArr.length(); j++) {
                                            args.add(prefixArr.getString(j));
                                        }
                                    }
                                    args.add(croppedPaths.get(i));
                                    JSONArray postfixArr = imgObj.getJSONArray("postfix");
                                    if (postfixArr.length() > 0) {
                                        for (int j = 0; j < postfixArr.length(); j++) {
                                            args.add(postfixArr.getString(j));
                                        }
                                    }
                                }

                                // These inputs are files shipped with the template, located by
                                // name under app.rootPath.
                                JSONArray initials = config.getJSONArray("initial_inputs");
                                for (int i = 0; i < initials.length(); i++) {
                                    JSONObject itemObj = initials.getJSONObject(i);
                                    JSONArray prefixArr = itemObj.getJSONArray("prefix");
                                    if (prefixArr.length() > 0) {
                                        for (int j = 0; j < prefixArr.length(); j++) {
                                            args.add(prefixArr.getString(j));
                                        }
                                    }
                                    String rootPath = "" + app.rootPath;
                                    args.add(rootPath + File.separator + itemObj.getString("name"));
                                    JSONArray postfixArr = itemObj.getJSONArray("postfix");
                                    if (postfixArr.length() > 0) {
                                        for (int j = 0; j < postfixArr.length(); j++) {
                                            args.add(postfixArr.getString(j));
                                        }
                                    }
                                }

                                // Added only after a song was picked and merged in
                                // onActivityResult; otherwise the command has no extra audio
                                // input.
                                if (app.hasCustomAudio) {
                                    args.add("-i");
                                    args.add(audioFile.getAbsolutePath());
                                }

                                // Groups a, b and d are copied entry by entry after placeholder
                                // expansion; an empty array adds nothing.
                                JSONArray groupA = config.getJSONArray("a");
                                if (groupA.length() > 0) {
                                    for (int i = 0; i < groupA.length(); i++) {
                                        args.add(expandTokens(groupA.getString(i)));
                                    }
                                }

                                JSONArray groupB = config.getJSONArray("b");
                                if (groupB.length() > 0) {
                                    for (int i = 0; i < groupB.length(); i++) {
                                        args.add(expandTokens(groupB.getString(i)));
                                    }
                                }

                                // Entries 3 and 4 of c are alternatives: without a picked song
                                // entry 3 is used as is and entry 4 skipped; with a song, every
                                // entry has the text of entry 3 replaced by entry 4. For c = [p,
                                // q, r, X, Y, s] with a song the output is p, q, r, Y, s, where
                                // any X inside p, q, r or s also becomes Y.
                                JSONArray groupC = config.getJSONArray("c");
                                if (groupC.length() > 0) {
                                    for (int i = 0; i < groupC.length(); i++) {
                                        if (app.hasCustomAudio) {
                                            String replaced = groupC.getString(i)
                                                    .replace(groupC.getString(3), groupC.getString(4));
                                            args.add(expandTokens(replaced));
                                            // Jumping i to 4 makes the loop's increment land on 5,
                                            // so entry 4 never becomes an argument of its own.
                                            if (i == 3) i = 4;
                                        } else {
                                            args.add(expandTokens(groupC.getString(i)));
                                            if (i == 3) i = 4;
                                        }
                                    }
                                }

                                JSONArray groupD = config.getJSONArray("d");
                                if (groupD.length() > 0) {
                                    for (int i = 0; i < groupD.length(); i++) {
                                        args.add(expandTokens(groupD.getString(i)));
                                        // The clip length is re-read from entry 1 on each pass; a
                                        // non-numeric entry 1 throws and ends in the failure
                                        // toast. For d = [x, "20", ...] it becomes 20.
                                        durationSeconds = Integer.valueOf(expandTokens(groupD.getString(1)));
                                    }
                                }

                                if (crf == 0) {
                                    args.add("-crf");
                                    args.add("12");
                                } else if (crf == 1) {
                                    args.add("-crf");
                                    args.add("18");
                                }

                                // The header flag pair and the output path always close the
                                // command, so the output file is ffmpeg's last argument.
                                args.add("-flags");
                                args.add("+global_header");
                                args.add(outputPath);

                                // Joining with ", ", turning ", " into spaces, collapsing "; " to
                                // ";" and splitting on spaces breaks every multi-word entry into
                                // separate arguments and keeps filter chains written with "; " in
                                // one token. For args [ffmpeg, -i a.jpg, x; y] the result is
                                // [ffmpeg, -i, a.jpg, x;y].
                                String[] cmdArray = TextUtils.join(", ", args.toArray(new String[0]))
                                        .replace(", ", " ")
                                        .replace("; ", ";")
                                        .split(" ");

                                // The outcome of the run is delivered to ExportCallback, which
                                // receives this activity; the saving dialog is shown once the
                                // command has been handed over.
                                RxFFmpegInvoke.getInstance()
                                        .runCommandRxJava(cmdArray)
                                        .subscribe(new ExportCallback(Export2Screen.this));
                                showSaveDialog();
                            } catch (Throwable e) {
                                Toast.makeText(getApplicationContext(), "Video saving failed", Toast.LENGTH_LONG).show();
                            }
                            qualityDialog.cancel();
                        }
                    });

                    qualityDialog = qualityBuilder.create();
                    qualityDialog.setCanceledOnTouchOutside(true);
                    qualityDialog.setCancelable(true);
                    qualityDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select all image first!", Toast.LENGTH_LONG).show();
                }
            }
        });

        try {
            // The bundled song is written out as temp.mp3 on each creation, replacing an earlier
            // copy.
            AppStorage.getSongDir(this).mkdirs();
            File songDir = AppStorage.getSongDir(this);
            audioFile = new File(songDir, "temp.mp3");

            if (audioFile.exists()) AppStorage.deleteFile(audioFile);

            // Copies the bundled default song out of resources so it has a real file path for
            // app.setTrack.
            InputStream in = getResources().openRawResource(R.raw.magic_song);
            FileOutputStream out = new FileOutputStream(audioFile);
            // Copies in 1 KB chunks until read reports no more bytes.
            byte[] buf = new byte[1024];
            while (true) {
                int len = in.read(buf);
                if (len <= 0) break;
                out.write(buf, 0, len);
            }
            out.close();
            in.close();

            // app.track starts out as the default song with only its path filled in.
            SongInfo info = new SongInfo();
            info.path = audioFile.getAbsolutePath();
            app.setTrack(info);
        } catch (Exception ignored) {}

        // Built once here and shown only by showSaveDialog; the user cannot cancel it.
        saveDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        saveDialog.setContentView(R.layout.saving_video_dialog);
        saveDialog.setCancelable(false);

        percentText = saveDialog.findViewById(R.id.myBirthday2Id58);
        percentText.setText("0%");

        loadingAnimation = saveDialog.findViewById(R.id.myBirthday2Id57);
        loadingAnimation.setAnimation(R.raw.magic_export_anim);
        loadingAnimation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadingAnimation.setVisibility(View.VISIBLE);

        // config stays null until this task finishes. An export started earlier fails inside the
        // try and says so.
        new ConfigLoadTask().execute(new Void[0]);

        countText = findViewById(R.id.myBirthday3Id22);
        expandIcon = findViewById(R.id.myBirthday3Id21);
        albumRecycler = findViewById(R.id.myBirthday3Id16);
        photoRecycler = findViewById(R.id.myBirthday3Id17);
        addPhotoRecycler = findViewById(R.id.myBirthday3Id23);

        slidingPanel = findViewById(R.id.myBirthday3Id9);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.myBirthday3Id19));
        slidingPanel.setPanelSlideListener(this);

        panelContent = findViewById(R.id.myBirthday3Id15);
        clearButton = findViewById(R.id.myBirthday4Id8);
        backButton = findViewById(R.id.myBirthday3Id4);

        // The album list, photo grid and added-photo grid each get their own adapter; the
        // listeners set below keep the count and the photo grid in step with them.
        albumAdapter = new AlbumSelectAdapter(this);
        photoAdapter = new PhotoSelectAdapter(this);
        addPhotoAdapter = new AddPhotoAdapter(this);

        albumRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        albumRecycler.setItemAnimator(new DefaultItemAnimator());
        albumRecycler.setAdapter(albumAdapter);

        photoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoRecycler.setItemAnimator(new DefaultItemAnimator());
        photoRecycler.setAdapter(photoAdapter);

        addPhotoRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        addPhotoRecycler.setItemAnimator(new DefaultItemAnimator());
        addPhotoRecycler.setAdapter(addPhotoAdapter);
        addPhotoRecycler.setEmptyView(findViewById(R.id.myBirthday3Id24));

        countText.setText(String.valueOf(app.selectedImages.size()));
        clearButton.setOnClickListener(new ClearClickListener());
        // AdapterRefreshCallback redraws the photo grid when the album adapter reports a change,
        // EditFirstCallback sends a chosen photo to cropping, and CountRefreshCallback updates the
        // count.
        albumAdapter.listener = new AdapterRefreshCallback();
        photoAdapter.listener = new EditFirstCallback();
        addPhotoAdapter.listener = new CountRefreshCallback();
        backButton.setOnClickListener(new BackClickListener());
        // Request code 101 marks the song picker, so onActivityResult loops the chosen song.
        findViewById(R.id.exportSong).setOnClickListener(v -> startActivityForResult(new Intent(this, SongScreen.class), 101));
    }

    /**
     * Index of the first empty slot seen by the save check or after a crop; set only while null,
     * and reset to null when a crop starts.
     */
    public Integer firstEmptyIndex;

    @Override
    public final void onPause() {
        try {
            if (bannerAd != null) bannerAd.pause();
        } catch (Exception ignored) {}
        super.onPause();
        // app.selectedImages may change while another screen is on top, so counts and lists are redrawn in
        // onResume.
        needsRefresh = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            countText.setText(String.valueOf(app.selectedImages.size()));
            photoAdapter.notifyDataSetChanged();
            addPhotoAdapter.notifyDataSetChanged();
        }
        try {
            if (bannerAd != null) bannerAd.resume();
        } catch (Exception ignored) {}
    }

    @Override
    public final void onDestroy() {
        try {
            if (bannerAd != null) bannerAd.destroy();
            if (nativeAd != null) nativeAd.destroy();
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Touch on the preview screen is re-enabled before either path below.
        Preview2Screen.allowTouch = true;
        // Back while the panel is expanded only slides it to 1.0 and keeps the screen; a press
        // during its animation is ignored.
        if (slidingPanel.slideState == VerticalSlidingPanel.PanelState.EXPANDED) {
            if (!slidingPanel.animating) slidingPanel.slideTo(1.0f);
            return;
        }
        // Coming from preview, the slot lists are kept for the caller and RESULT_OK is returned.
        if (fromPreview) {
            setResult(RESULT_OK);
            finish();
        } else {
            // The slot lists are static, so a plain exit empties them and resets currentIndex;
            // otherwise the next visit would start with this visit's slots.
            app.selectedPaths.clear();
            app.clearCache();
            try {
                app.selectedPaths.clear();
                app.clearCache();
                thumbPaths.clear();
                selectedPaths.clear();
                croppedPaths.clear();
                thumbPaths = new ArrayList<>();
                selectedPaths = new ArrayList<>();
                croppedPaths = new ArrayList<>();
                currentIndex = 0;
            } catch (Exception ignored) {}
            super.onBackPressed();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled below.
        if (resultCode == RESULT_CANCELED) return;

        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // ── Audio selected: loop it to cover the video duration ──────
                app.hasCustomAudio = true;
                // app.track is read as the chosen song; its path feeds the concat list and its
                // duration sets how many times it repeats.
                SongInfo song = app.track;
                audioFile = new File(song.path);
                File tempDir = AppStorage.getTempDir(this);
                concatListFile = new File(tempDir, "audio.txt");
                AppStorage.getMusicDir(this).mkdirs();
                // The merged result goes to audio.mp3 in the music folder; the old output and the
                // list are deleted first because the list is only ever appended to.
                audioFile = new File(AppStorage.getMusicDir(this), "audio.mp3");
                audioFile.delete();
                concatListFile.delete();

                // Writes one concat line per pass until the repetitions cover the clip, comparing
                // durationSeconds*1000 with track.duration*loopCount; since the test fails at
                // loopCount 0, at least two lines are written. For a 17 s clip and a 10000 ms
                // song, passes at loopCount 0, 1 and 2 write three lines and the loop stops at
                // 17000 <= 20000. A zero-length song stops when loopCount would pass 101, after
                // 102 lines.
                int loopCount = 0;
                do {
                    String line = String.format("file '%s'", app.track.path);
                    if (!AppStorage.getTempDir(this).exists()) AppStorage.getTempDir(this).mkdirs();
                    File list = new File(AppStorage.getTempDir(this), "audio.txt");
                    if (!list.exists()) {
                        try { list.createNewFile(); } catch (IOException ignored) {}
                    }
                    try {
                        BufferedWriter writer = new BufferedWriter(new FileWriter(list, true));
                        writer.append(line);
                        writer.newLine();
                        writer.close();
                    } catch (IOException ignored) {}
                } while (!((durationSeconds * 1000.0f) <= app.track.duration * loopCount) && ++loopCount <= 101);

                try {
                    // A separate ffmpeg binary concatenates the list with stream copy; -safe 0
                    // lets the list hold absolute paths.
                    String ffmpeg = AppStorage.getFfmpegPath(this);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(new String[]{
                            ffmpeg, "-f", "concat", "-safe", "0",
                            "-i", concatListFile.getAbsolutePath(),
                            "-c", "copy", "-preset", "ultrafast", "-ac", "2",
                            audioFile.getAbsolutePath()
                    }).getErrorStream()));
                    // Reading stderr to the end drains ffmpeg's output, so this method returns
                    // only after ffmpeg has closed its error stream.
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) break;
                    }
                } catch (IOException e) {
                    // No merged file was made, so the export keeps the template's own audio.
                    app.hasCustomAudio = false;
                    Toast.makeText(this, "can not use the selected song", Toast.LENGTH_LONG).show();
                } catch (Throwable e) {
                    throw e;
                }

            } else if (requestCode == 102) {
                // ── Photo selected: open crop screen ─────────────────────────
                Uri selectedUri = Uri.parse(data.getStringExtra("imgUrl"));
                if (selectedUri != null) {
                    openCropScreen(selectedUri);
                } else {
                    Toast.makeText(this, "can not retrieve selected image", Toast.LENGTH_LONG).show();
                }

            } else if (requestCode == 100) {
                // ── Crop complete: update thumbnail and advance ────────────────
                Uri croppedUri = Uri.parse(data.getStringExtra("cropUrl"));
                if (croppedUri != null) {
                    // The crop screen returns a URI string; its path is used as a plain file path
                    // in the slot lists and announced to the media scanner.
                    String croppedPath = croppedUri.getPath();
                    File croppedFile = new File(croppedPath);
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(croppedFile));
                    sendBroadcast(scanIntent);
                    // Remove then add at the same index replaces the slot's entry while every
                    // other slot keeps its place.
                    croppedPaths.remove(currentIndex);
                    croppedPaths.add(currentIndex, croppedPath);
                    selectedPaths.remove(currentIndex);
                    selectedPaths.add(currentIndex, croppedPath);

                    // Advance to next empty slot
                    Boolean atFirstEmpty = Boolean.TRUE;
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        if (selectedPaths.get(i) == "") {
                            if (firstEmptyIndex == null) firstEmptyIndex = i;
                            if (atFirstEmpty) {
                                currentIndex = i;
                                atFirstEmpty = Boolean.FALSE;
                            }
                        }
                    }

                    // From now on the thumbnail strip shows selectedPaths rather than the
                    // thumbPaths list it was created with.
                    exportThumbAdapter.paths = selectedPaths;
                    exportThumbAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reads the target slot's w and h strings from the template into app.imageWidth and
     * app.imageHeight; if the config is not loaded or the entry is missing, the previous values
     * stay and the crop screen still opens.
     */
    public final void openCropScreen(Uri imageUri) {
        final int slot = currentIndex;
        try {
            JSONArray images = config.getJSONArray("images");
            JSONObject imgObj = images.getJSONObject(slot);
            app.imageWidth = Integer.valueOf(imgObj.getString("w"));
            app.imageHeight = Integer.valueOf(imgObj.getString("h"));
        } catch (Exception ignored) {}

        currentIndex = slot;
        firstEmptyIndex = null;
        // Makes sure the birthdayVidoCard folder exists in the cache directory before the crop
        // screen starts.
        StringBuilder sb = new StringBuilder(getCacheDir().getAbsolutePath());
        sb.append(File.separator).append("birthdayVidoCard");
        File cacheFolder = new File(sb.toString());
        if (!cacheFolder.exists()) cacheFolder.mkdirs();

        Intent intent = new Intent(this, CropScreen.class);
        // The URI goes under "mUrl"; request code 100 routes the crop result back to the slot
        // update in onActivityResult.
        intent.putExtra("mUrl", imageUri);
        startActivityForResult(intent, 100);
    }

    public final void clearSelection() {
        // Removes from the last index down so each removal leaves the indices still to visit
        // unchanged.
        for (int i = app.selectedImages.size() - 1; i >= 0; i--) {
            app.removeImage(i);
        }
        countText.setText("0");
        addPhotoAdapter.notifyDataSetChanged();
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Listener for the added-photo grid: updates the count and redraws the photo grid.
     */
    public final class CountRefreshCallback implements OnDataChangedListener<Object> {
        @Override
        public final void onDataChanged() {
            countText.setText(String.valueOf(app.selectedImages.size()));
            photoAdapter.notifyDataSetChanged();
        }
    }

    public final class AdapterRefreshCallback implements OnDataChangedListener<Object> {
        @Override
        public final void onDataChanged() {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When a photo is picked and the screen was not opened from preview, only the first selected
     * image is used: the selection is cleared and that image goes straight to cropping for the
     * current slot.
     */
    public final class EditFirstCallback implements OnDataChangedListener<Object> {
        @Override
        public final void onDataChanged() {
            ImageItem firstItem;
            if (app.selectedImages.size() > 0 && !Export2Screen.fromPreview) {
                if (app.selectedImages.size() > 0) {
                    firstItem = app.selectedImages.get(0);
                } else {
                    firstItem = new ImageItem();
                }
                clearSelection();
                Uri imageUri = Uri.parse(firstItem.path);
                if (imageUri != null) {
                    openCropScreen(imageUri);
                } else {
                    Toast.makeText(Export2Screen.this, "can not retrieve selected image", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public final class BackClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            onBackPressed();
        }
    }

    public final class ClearClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            clearSelection();
        }
    }

    /**
     * Shows the blocking progress dialog, then, with a network connection, initialises mobile ads,
     * loads a native ad into the dialog and prepares an interstitial; ad errors are swallowed so
     * the export goes on.
     */
    public final void showSaveDialog() {
        loadingAnimation.playAnimation();
        // The Lottie animation loops until the dialog is dismissed.
        loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
        saveDialog.show();
        try {
            if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdInitListener());
                loadNativeAd(saveDialog);
                interstitialManager = new InterstitialAdManager(this);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Builds a native ad request whose result is inflated into the dialog's native container.
     */
    public final void loadNativeAd(final Dialog dialog) {
        String nativeAdUnitId = getResources().getString(R.string.native_ads);
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, nativeAdUnitId);
        loaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(final NativeAd nativeAdData) {
                // An ad arriving while the activity is closing or being recreated is destroyed at
                // once instead of being attached.
                if (Export2Screen.this.isDestroyed() || Export2Screen.this.isFinishing() || Export2Screen.this.isChangingConfigurations()) {
                    nativeAdData.destroy();
                    return;
                }
                // Only one native ad is held; the previous one is destroyed before it is replaced.
                if (nativeAd != null) nativeAd.destroy();
                nativeAd = nativeAdData;
                FrameLayout adContainer = dialog.findViewById(R.id.myBirthdayId9Native);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ads_native_275, null);
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView) adView.getHeadlineView()).setText(nativeAdData.getHeadline());
                adView.getMediaView().setMediaContent(nativeAdData.getMediaContent());
                if (nativeAdData.getBody() == null) {
                    // Missing text fields keep their space so the layout does not shift, unlike the
                    // icon, which uses GONE.
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAdData.getBody());
                }
                if (nativeAdData.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAdData.getCallToAction());
                }
                NativeAd.Image icon = nativeAdData.getIcon();
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAdData.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAdData.getPrice());
                }
                if (nativeAdData.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAdData.getStore());
                }
                if (nativeAdData.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAdData.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAdData.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAdData.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // The ad is attached only after every asset view is filled, and the container's
                // old content is replaced by the new view.
                adView.setNativeAd(nativeAdData);
                VideoController videoController = nativeAdData.getMediaContent().getVideoController();
                // Video lifecycle callbacks are set only when the media holds video.
                if (videoController.hasVideoContent()) videoController.setVideoLifecycleCallbacks(new NativeVideoCallbacks());
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });
        // Video in the native ad starts muted.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        try {
            // The options are passed through the builder's delegate; a RemoteException there is
            // logged and loading goes on without them.
            AdLoaderBuilderDelegate loaderDelegate = loaderBuilder.delegate;
            VideoOptionsParcel videoOptionsParcel = new VideoOptionsParcel(videoOptions);
            loaderDelegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, videoOptionsParcel, false, 0, 0, false, 0));
        } catch (RemoteException e) {
            AdLogger.error("Failed to specify native ad options", e);
        }
        // Load failures show the error's domain, code and message in a short toast.
        loaderBuilder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                String msg = String.format("domain: %s, code: %d, message: %s", error.getDomain(), Integer.valueOf(error.getCode()), error.getMessage());
                Toast.makeText(Export2Screen.this, "Failed to load native ad: " + msg, Toast.LENGTH_SHORT).show();
            }
        });
        AdLoader adLoader = loaderBuilder.build();
        AdRequestData.Builder requestBuilder = new AdRequestData.Builder();
        // The request marks one device as a test device.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestData requestData = new AdRequestData(requestBuilder);
        adLoader.loadAd(requestData);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Loads the template off the main thread, then builds the thumbnail strip on the main thread.
     */
    public final class ConfigLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... voids) {
            try {
                // Reads system_log.json under app.rootPath; if reading or parsing fails, config
                // stays null, the next block fails too, and durationSeconds keeps its value.
                String configJson = TextFileReader.read(app.rootPath + "/system_log.json");
                config = new JSONObject(configJson);
            } catch (Throwable ignored) {}

            try {
                JSONArray groupD = config.getJSONArray("d");
                if (groupD.length() > 0) {
                    // Index 1 of d gives the clip length in seconds, e.g. "20" sets 20; the export
                    // reads the same entry again.
                    durationSeconds = Integer.valueOf(expandTokens(groupD.getString(1)));
                }
            } catch (Exception ignored) {}

            // Appends empty markers until there is one per image slot. A recreated screen keeps the
            // slots it already has.
            for (int i = croppedPaths.size(); i < app.imageCount; i++) {
                croppedPaths.add("");
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // thumbPaths and selectedPaths are padded on the main thread to the length of
            // croppedPaths, which app.imageCount set; entries already present are kept.
            for (int i = thumbPaths.size(); i < croppedPaths.size(); i++) {
                thumbPaths.add("");
            }

            thumbRecycler = findViewById(R.id.myBirthday3Id13);
            LinearLayoutManager layoutManager = new LinearLayoutManager(Export2Screen.this, LinearLayoutManager.HORIZONTAL, false);
            thumbRecycler.setLayoutManager(layoutManager);
            exportThumbAdapter = new ExportThumbAdapter(Export2Screen.this, thumbPaths);
            thumbRecycler.setAdapter(exportThumbAdapter);
            // For 5 slots the text reads "Video Needed 5 Photo".
            neededText.setText("Video Needed " + thumbPaths.size() + " Photo");

            // Until this runs, selectedPaths may be shorter than the slot count, so the save check
            // sees fewer empty slots.
            for (int i = selectedPaths.size(); i < croppedPaths.size(); i++) {
                selectedPaths.add("");
            }
        }
    }
}

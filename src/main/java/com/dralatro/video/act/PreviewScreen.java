/*
 * Previews a slideshow while ImageCreatorService renders its frames into app.selectedPaths, and
 * pairs the frames with looping audio from a MediaPlayer. onCreate clears the frame list, starts
 * the service, builds the seek bar, theme grid, speed list and bottom sheet, then starts
 * PlaybackController, which reposts itself on the handler and calls updateProgress on each tick to
 * show the next rendered frame and update both time labels. prepareAudio rebuilds the player from
 * app.track, and AudioExtractThread first copies the theme's raw music into a temp file and
 * registers it as that track. onActivityResult handles request codes 101, 102 and 103 by resetting
 * position, audio and, when needed, the render service. ThemeChangeTask swaps the theme, wipes
 * cached frames and restarts rendering. All of these share position, the seek bar, app's lists and
 * the static flags MyApp1.stopRendering and ImageCreatorService.renderDone.
 */
package com.dralatro.video.act;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.DialogDismissListener;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.pelvolix.name.recorder.files.FolderName2Screen;
import com.pelvolix.name.recorder.files.FolderVoice2Screen;
import com.dralatro.video.service.ImageCreatorService;

import model.ImageItem;
import model.SongInfo;
import model.ThemeType;
import storage.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public class PreviewScreen extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static File tempAudioFile;
    /**
     * Static so that the nested listeners and updateProgress reach the same dialog; it is only
     * built in onCreate, and code that calls isShowing on it needs onCreate to have run.
     */
    public static ProgressDialog loadingDialog;
    /**
     * Seconds shown per slide, offered by DurationAdapter as one row each; speed holds the chosen
     * value.
     */
    public final Float[] speeds = new Float[]{1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f};
    public ProgressDialog applyingDialog;
    public app.gallery.FrameAdapter frameAdapter;
    public ThemeAdapter themeAdapter;
    public BottomSheetBehavior<View> sheetBehavior;
    public MediaPlayer player;
    /**
     * Index of the next rendered frame to show; it also mirrors the seek bar, because
     * onProgressChanged copies every progress change into it.
     */
    public int position = 0;
    /**
     * True while the user drags the seek bar, between onStartTrackingTouch and
     * onStopTrackingTouch.
     */
    public boolean seeking = false;
    /**
     * Index into themes that ThemeChangeTask applies, so it must be set before that task runs.
     */
    public int selectedThemeIndex;
    public LayoutInflater inflater;
    public ArrayList<ImageItem> slides;
    public int screenWidth;
    public RecyclerView themeRecycler;
    public ArrayList<ThemeType> themes;
    public SeekBar seekBar;
    public ImageView previewImage;
    public RecyclerView frameRecycler;
    public RequestManager glideManager;
    public ImageView themeIcon;
    /**
     * Snapshot of slides taken when leaving for AlbumScreen, compared with the new selection when
     * result 102 comes back.
     */
    public final ArrayList<ImageItem> selectedSlides = new ArrayList<>();
    public MyApp1 app;
    public RecyclerView durationRecycler;
    public TextView totalTimeText;
    public View controlsView;
    /**
     * Created with the activity on the main thread, so every tick posted here runs on that thread
     * and may touch views.
     */
    public final Handler handler = new Handler();
    public final PlaybackController playback = new PlaybackController();
    /**
     * Only a default; onCreate replaces it with app.scale. For example, with 2.0 each tick waits
     * round(2.0 × 50) = 100 ms and a slide counts as 2 seconds.
     */
    public float speed = 2.0f;
    public TextView elapsedTimeText;


    /**
     * Synchronized because both the handler tick and onProgressChanged call it. When position
     * reaches the seek bar maximum, playback restarts from frame 0 and stays paused until
     * something resumes it.
     */
    public final synchronized void updateProgress() {
        try {
            if (this.position >= this.seekBar.getMax()) {
                this.position = 0;
                this.playback.restartPlayback();
            } else {
                // The first frame shown after a start hides the loading dialog and starts the
                // audio if it is not already playing.
                if (this.position > 0 && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    if (this.player != null && !this.player.isPlaying()) {
                        this.player.start();
                    }
                }
                // Secondary progress tracks how many frames the service has rendered so far
                this.seekBar.setSecondaryProgress(this.app.selectedPaths.size());
                // A frame is shown only while progress is below the number of rendered frames, so
                // playback waits for the service. With 40 frames rendered and progress 40, each
                // tick does nothing until a 41st frame exists.
                if (this.seekBar.getProgress() < this.seekBar.getSecondaryProgress()) {
                    // Progress below secondary progress means at least one frame exists, so this
                    // modulo never divides by zero; it wraps position back into the rendered
                    // range.
                    this.position %= app.selectedPaths.size();
                    // A time-based signature and no disk cache make Glide read the file anew on
                    // every load, so a frame file that was written again after a theme change is
                    // not served from cache.
                    this.glideManager.asBitmap().load(app.selectedPaths.get(this.position)).signature(new ObjectKey(System.currentTimeMillis()))
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(new PreviewImageTarget());


                    this.position++;
                    // While the user drags, the bar is left at their finger rather than jumping to
                    // the playback position.
                    if (!this.seeking) {
                        this.seekBar.setProgress(this.position);
                    }
                    // Elapsed seconds are frames ÷ 30 × seconds per slide. At position 45 and
                    // speed 2.0 this gives (int) 3.0 = 3, shown as "00:03".
                    int currentTime = (int) (this.position / 30.0f * speed);
                    int currentMinutes = currentTime / 60;
                    int currentSeconds = currentTime % 60;
                    this.elapsedTimeText.setText(String.format("%02d:%02d", currentMinutes, currentSeconds));


                    // Total length counts slide gaps, not frames: 5 slides at speed 2.0 give (5 −
                    // 1) × 2 = 8 seconds, shown as "00:08".
                    int totalTime = (int) ((slides.size() - 1) * speed);
                    int totalMinutes = totalTime / 60;
                    int totalSeconds = totalTime % 60;
                    this.totalTimeText.setText(String.format("%02d:%02d", totalMinutes, totalSeconds));
                }

            }
        } catch (Exception e) {
            // Any failure during a tick is swallowed and the Glide manager is fetched again for
            // this activity, so the next tick retries.
            this.glideManager = Glide.with(this);
        }
    }

    /**
     * Replaces the player with one built from app.track's source. Does nothing when no track is
     * set. The old player is released first, so only one instance holds audio resources.
     */
    public final void prepareAudio() throws IOException {
        SongInfo track = this.app.track;
        if (track != null) {
            if (this.player != null) {
                this.player.reset();
                this.player.release();
            }
            MediaPlayer newPlayer = MediaPlayer.create(this, Uri.parse(track.path));
            this.player = newPlayer;
            // Looping keeps the audio going when the frame sequence wraps around. create gives
            // null for a file it cannot play; the preview then runs without sound.
            if (newPlayer != null) {
                newPlayer.setLooping(true);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before the result code is checked, so the flag resets even for a cancelled
        // result.
        this.app.loading = false;
        // Only OK results reach the request handling below; any other result returns right after
        // the flag reset.
        if (resultCode == RESULT_OK) {
            try {
                this.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } catch (Exception e) {
            }
        }

        if (resultCode != RESULT_OK) {
            return;
        }
        // 101 comes back from the song, voice and name pickers started in onClick; only the audio
        // changes, and the rendered frames are kept.
        if (requestCode == 101) {
            this.app.reloadPending = true;
            // Playback starts from the first frame so that the audio, which prepareAudio rebuilds
            // from the beginning, lines up with it.
            this.position = 0;
            try {
                prepareAudio();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                this.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                this.playback.resumePlayback();
            } catch (Exception e) {
            }
        } else if (requestCode == 102) {
            // A reload is needed when the photo selection changed
            boolean reloadNeeded = false;
            // A reload is needed when the earlier selection is longer than the new one, or when
            // any index holds a different path. A new list that only extends the old one keeps the
            // rendered frames.
            if (this.selectedSlides.size() <= this.app.selectedImages.size()) {
                int i = 0;
                while (true) {
                    // Compares paths index by index up to the old size; the first mismatch stops
                    // rendering and forces a reload.
                    if (i < this.selectedSlides.size()) {
                        if (!this.selectedSlides.get(i).path.equals(this.app.selectedImages.get(i).path)) {
                            MyApp1.stopRendering = true;
                            reloadNeeded = true;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            } else {
                MyApp1.stopRendering = true;
                reloadNeeded = true;
            }
            // For a changed selection the service is stopped, playback reset, and the service
            // started again one second later by ServiceRestartTask, which also clears the rendered
            // frames.
            if (reloadNeeded) {
                stopService(new Intent(getApplicationContext(), ImageCreatorService.class));
                try {
                    this.playback.restartPlayback();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.seekBar.postDelayed(new ServiceRestartTask(), 1000L);
                slides = this.app.selectedImages;
                int totalTime = (int) ((slides.size() - 1) * this.speed);
                // Thirty seek bar steps per slide gap: 6 slides give a maximum of (6 − 1) × 30 =
                // 150.
                this.seekBar.setMax((this.slides.size() - 1) * 30);
                this.totalTimeText.setText(String.format("%02d:%02d", totalTime / 60, totalTime % 60));
                return;
            }
            // With an unchanged selection, rendering restarts from step 0 only when
            // ImageCreatorService.renderDone is set.
            if (ImageCreatorService.renderDone) {
                MyApp1.stopRendering = false;
                // Emptying selectedPaths resets the rendered-frame count to zero, and the seek
                // bar's secondary progress follows it on the next tick.
                this.app.selectedPaths.clear();
                this.app.maxSelection = Integer.MAX_VALUE;
                Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
                intent.putExtra("selected_theme", this.app.loadThemeName());
                startService(intent);
                this.position = 0;
                this.seekBar.setProgress(0);
            }
            this.slides = this.app.selectedImages;
            int totalTime = (int) ((slides.size() - 1) * this.speed);
            this.seekBar.setMax((this.slides.size() - 1) * 30);
            this.totalTimeText.setText(String.format("%02d:%02d", totalTime / 60, totalTime % 60));
        } else if (requestCode == 103) {
            try {
                // 103 always restarts playback from frame 0, then decides whether the service
                // needs starting again.
                this.playback.restartPlayback();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The service is started again unless it is still running on its own
            boolean isRunning = false;
            // getRunningServices lists only the caller's own services on newer Android releases,
            // which covers this check. When ImageCreatorService.renderDone is set, the scan is skipped and
            // the service is always started again.
            if (!ImageCreatorService.renderDone) {
                // Scans the running services for ImageCreatorService by class name and stops at
                // the first match.
                ActivityManager manager = (ActivityManager) this.app.getSystemService(Context.ACTIVITY_SERVICE);
                Objects.requireNonNull(manager);
                Iterator<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE).iterator();
                while (true) {
                    if (!services.hasNext()) {
                        break;
                    } else if (ImageCreatorService.class.getName().equals(services.next().service.getClassName())) {
                        isRunning = true;
                        break;
                    }
                }
            }
            // Starts the service with the same reset used elsewhere only when the scan found it
            // not running or was skipped.
            if (!isRunning) {
                MyApp1.stopRendering = false;
                this.app.selectedPaths.clear();
                this.app.maxSelection = Integer.MAX_VALUE;
                Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
                intent.putExtra("selected_theme", this.app.loadThemeName());
                startService(intent);
            }
            this.position = 0;
            this.seekBar.setProgress(0);
            this.slides = this.app.selectedImages;
            int totalTime = (int) ((slides.size() - 1) * this.speed);
            // The maximum comes from app.selectedImages, which at this point is the same list just
            // stored in slides.
            this.seekBar.setMax((this.app.selectedImages.size() - 1) * 30);
            this.totalTimeText.setText(String.format("%02d:%02d", totalTime / 60, totalTime % 60));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes an open sheet; otherwise it asks for confirmation.
        if (this.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Closing the sheet uses up the back press, so the dialog does not appear.
            this.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        builder.setMessage("Are you sure want to back ?");
        // The positive button is labelled "NO" and does nothing, leaving the user on this screen;
        // the negative "YES" button runs ConfirmBackListener.
        builder.setPositiveButton("NO", new NoOpClickListener());
        builder.setNegativeButton("YES", new ConfirmBackListener());
        builder.create().show();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One view toggles between pause and resume; each of the others either opens a picker
        // whose result comes back as request 101 or expands the bottom sheet.
        if (id != R.id.myBirthday4Id30) {
            switch (id) {
                case R.id.myBirthday4Id40:
                    // The static dialog is dismissed before leaving, so it does not stay up over
                    // the song picker.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    startActivityForResult(new Intent(this, SongScreen.class), 101);
                    return;
                case R.id.myBirthday4Id41:
                    startActivityForResult(new Intent(this, FolderVoice2Screen.class), 101);
                    return;
                case R.id.myBirthday4Id42:
                    startActivityForResult(new Intent(this, FolderName2Screen.class), 101);
                    return;
                case R.id.myBirthday4Id43:
                    this.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                default:
                    return;
            }
        } else if (this.playback.paused) {
            this.playback.resumePlayback();
        } else {
            this.playback.pausePlayback();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // selectedPaths is emptied and rendering re-enabled before the service starts, so the
        // frame count begins at zero. The service starts before super.onCreate and before the
        // layout is set.
        this.app = MyApp1.instance;
        this.app.selectedPaths.clear();
        MyApp1.stopRendering = false;
        Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
        intent.putExtra("selected_theme", this.app.loadThemeName());
        startService(intent);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_preview2_screen);
        // Cleared here so that the check below copies the theme audio anew on a fresh start.
        this.app.reloadPending = false;
        // Keeps the display on during the preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = findViewById(R.id.myBirthday2Id93);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowHomeEnabled(false);
        }
        if (savedInstanceState == null) {
            String resTitle = getResources().getString(R.string.slideshow_txt32);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(resTitle);
            }
        } else {
            // Restores the title saved by onSaveInstanceState under "actionBarTitle".
            String customTitle = (String) savedInstanceState.getCharSequence("actionBarTitle");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(customTitle);
            }
        }
        this.previewImage = findViewById(R.id.myBirthday4Id28);
        this.seekBar = findViewById(R.id.myBirthday4Id34);
        this.totalTimeText = findViewById(R.id.myBirthday4Id35);
        this.elapsedTimeText = findViewById(R.id.myBirthday4Id33);
        this.controlsView = findViewById(R.id.myBirthday4Id31);
        this.themeIcon = findViewById(R.id.myBirthday4Id29);
        this.themeRecycler = findViewById(R.id.myBirthday4Id46);
        this.frameRecycler = findViewById(R.id.myBirthday4Id47);
        this.durationRecycler = findViewById(R.id.myBirthday4Id50);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Speed comes from app.scale, so the value chosen earlier carries into the time labels and
        // tick delay.
        this.speed = this.app.scale;
        this.inflater = LayoutInflater.from(this);
        this.glideManager = Glide.with(this);
        this.app = MyApp1.instance;
        this.slides = this.app.selectedImages;
        // Sets the seek bar to 30 steps per slide gap, the same scale updateProgress uses to turn
        // position into seconds.
        this.seekBar.setMax((this.slides.size() - 1) * 30);
        int totalTime = (int) ((slides.size() - 1) * this.speed);
        this.totalTimeText.setText(String.format("%02d:%02d", totalTime / 60, totalTime % 60));
        this.themeAdapter = new ThemeAdapter(this);
        this.themeRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        this.themeRecycler.setItemAnimator(new DefaultItemAnimator());
        this.themeRecycler.setAdapter(this.themeAdapter);
        this.durationRecycler.setHasFixedSize(true);
        this.durationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DurationAdapter adapter = new DurationAdapter();
        this.durationRecycler.setAdapter(adapter);
        this.frameAdapter = new app.gallery.FrameAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        this.frameRecycler.setLayoutManager(layoutManager);
        this.frameRecycler.setItemAnimator(new DefaultItemAnimator());
        this.frameRecycler.setAdapter(this.frameAdapter);
        // Shows the first selected image until rendered frames arrive; get(0) requires at least
        // one selected image.
        this.glideManager.load(this.app.selectedImages.get(0).path).into(this.previewImage);
        View bottomSheet = findViewById(R.id.myBirthday4Id49);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // The sheet view must sit in a CoordinatorLayout and carry a BottomSheetBehavior;
        // otherwise onCreate throws IllegalArgumentException.
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior) behavior;
            this.sheetBehavior = bottomSheetBehavior;
            PreviewSheetCallback callback = new PreviewSheetCallback(this);
            Log.w("BottomSheetBehavior", "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
            bottomSheetBehavior.setBottomSheetCallback(callback);
            // When a reload is pending, ticking resumes straight away. Otherwise
            // AudioExtractThread first copies the theme's music, and its AudioReloadTask prepares
            // the player and resumes.
            if (this.app.reloadPending) {
                this.playback.resumePlayback();
            } else {
                new AudioExtractThread().start();
            }
            // Ticking starts now in either case; audio begins once a player exists and resume or
            // the first shown frame starts it.
            this.playback.resumePlayback();
            findViewById(R.id.myBirthday4Id30).setOnClickListener(this);
            this.seekBar.setOnSeekBarChangeListener(this);
            findViewById(R.id.myBirthday4Id40).setOnClickListener(this);
            findViewById(R.id.myBirthday4Id43).setOnClickListener(this);
            findViewById(R.id.myBirthday4Id41).setOnClickListener(this);
            findViewById(R.id.myBirthday4Id42).setOnClickListener(this);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The preview area is made a square of the screen width, the same size
            // PreviewImageTarget scales every frame to.
            this.screenWidth = metrics.widthPixels;
            RelativeLayout previewLayout = findViewById(R.id.myBirthday4Id27);
            previewLayout.getLayoutParams().height = this.screenWidth;
            previewLayout.getLayoutParams().width = this.screenWidth;
            try {
                if (this.sheetBehavior != null) {
                    this.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                // Built here but not shown; updateProgress and the back and export paths dismiss
                // it or test whether it is showing.
                loadingDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                loadingDialog.setMessage("Please wait...Theme changing");
                loadingDialog.setIndeterminate(false);
                loadingDialog.setCancelable(false);
            } catch (Exception e) {
            }
        } else {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_view_1, menu);
        // The menu resource is shared, and this screen drops one of its items.
        menu.removeItem(R.id.myBirthday5Id1);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Stops the player before releasing it and clears the field so no later call reaches a
            // released player.
            if (this.player != null && this.player.isPlaying()) {
                this.player.stop();
            }
            if (this.player != null) {
                this.player.release();
            }
            this.player = null;
        } catch (IllegalStateException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Moving to export is allowed only when the render service is not running and the loading
        // dialog is down; otherwise a wait dialog or a toast is shown instead.
        if (itemId == R.id.myBirthday5Id2) {
            boolean isRunning = false;
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            Iterator<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE).iterator();
            while (true) {
                if (!services.hasNext()) {
                    break;
                } else if (ImageCreatorService.class.getName().equals(services.next().service.getClassName())) {
                    isRunning = true;
                    break;
                }
            }
            if (isRunning) {
                Dialog waitDialog = new Dialog(this);
                waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                waitDialog.setCancelable(false);
                waitDialog.setCanceledOnTouchOutside(false);
                waitDialog.setContentView(R.layout.loading_video_dialog);
                ((Button) waitDialog.findViewById(R.id.myBirthday2Id60)).setOnClickListener(new DialogDismissListener(waitDialog));
                waitDialog.show();
            } else if (loadingDialog.isShowing()) {
                Toast.makeText(getApplicationContext(), "Please wait while loading...", Toast.LENGTH_LONG).show();
            } else {
                try {
                    if (this.playback != null) {
                        // Ticks and audio are paused before ExportScreen starts; this activity
                        // then finishes.
                        this.playback.pausePlayback();
                    }
                    if (this.player != null) {
                        this.player.pause();
                    }
                    Intent intent = new Intent(this, ExportScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Stops the tick chain and pauses the audio whenever the screen leaves the foreground.
        this.playback.pausePlayback();
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Every progress change, including those made by updateProgress itself, is copied into
        // position.
        this.position = progress;
        if (this.seeking) {
            // During a drag, progress is capped at the rendered-frame count, so the user cannot
            // seek past what exists.
            bar.setProgress(Math.min(progress, bar.getSecondaryProgress()));
            updateProgress();
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                try {
                    // The audio seek is position ÷ 30 × speed seconds in milliseconds, wrapped by
                    // the track length because the audio loops. Position 45 at speed 2.0 gives
                    // 3000 ms; with a 2500 ms track it seeks to 500 ms.
                    mediaPlayer.seekTo(((int) (this.position / 30.0f * this.speed * 1000.0f)) % mediaPlayer.getDuration());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        CharSequence title;
        if (getSupportActionBar() != null) {
            title = getSupportActionBar().getTitle();
        } else {
            title = getString(R.string.app_name);
        }
        // Saves the current title so onCreate can restore it after recreation.
        outState.putCharSequence("actionBarTitle", title);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        this.seeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        this.seeking = false;
    }

    /**
     * Fades the controls out, then hides them when the fade ends.
     */
    public final class ControlsHideListener implements Animation.AnimationListener {
        /**
         * Hides the controls once the fade-out that resumePlayback starts has ended.
         */
        @Override
        public final void onAnimationEnd(Animation animation) {
            PreviewScreen.this.controlsView.setVisibility(View.INVISIBLE);
        }

        /**
         * Keeps the controls visible while they fade, since an earlier hide may have left them
         * invisible.
         */
        @Override
        public final void onAnimationStart(Animation animation) {
            PreviewScreen.this.controlsView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Makes the controls visible as the fade-in starts.
     */
    public final class ControlsShowListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationEnd(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
            PreviewScreen.this.controlsView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The tick loop: each run draws a frame through updateProgress and posts itself again unless
     * paused. resumePlayback and pausePlayback switch the loop on and off and fade the controls.
     */
    public final class PlaybackController implements Runnable {
        /**
         * Read by onClick to choose between pause and resume; the loop stops posting once this is
         * true.
         */
        public boolean paused = false;

        public PlaybackController() {
        }

        @Override
        public final void run() {
            PreviewScreen.this.updateProgress();
            if (!this.paused) {
                // The delay scales with seconds per slide: speed 1.5 gives round(75.0) = 75 ms per
                // tick.
                PreviewScreen.this.handler.postDelayed(PreviewScreen.this.playback, Math.round(PreviewScreen.this.speed * 50.0f));
            }
        }

        public final void pausePlayback() {
            this.paused = true;
            if (PreviewScreen.this.player != null && PreviewScreen.this.player.isPlaying()) {
                PreviewScreen.this.player.pause();
            }
            // The controls fade from transparent to opaque over 500 ms, and fillAfter keeps them
            // opaque when paused.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            PreviewScreen.this.controlsView.startAnimation(animation);
            animation.setAnimationListener(new ControlsShowListener());
        }

        public final void resumePlayback() {
            this.paused = false;
            if (PreviewScreen.this.player != null && !PreviewScreen.this.player.isPlaying()) {
                PreviewScreen.this.player.start();
            }
            // A tick still pending is dropped, so one chain of ticks runs, not two.
            PreviewScreen.this.handler.removeCallbacks(PreviewScreen.this.playback);
            PreviewScreen.this.handler.postDelayed(PreviewScreen.this.playback, Math.round(PreviewScreen.this.speed * 50.0f));
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            animation.setAnimationListener(new ControlsHideListener());
            PreviewScreen.this.controlsView.startAnimation(animation);
            if (PreviewScreen.this.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                PreviewScreen.this.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }

        /**
         * Leaves playback paused at frame 0 with a freshly built player; callers that want motion
         * resume afterwards.
         */
        public final void restartPlayback() throws IOException {
            pausePlayback();
            PreviewScreen.this.position = 0;
            if (PreviewScreen.this.player != null) {
                // The old player is stopped before prepareAudio resets and releases it and builds
                // a new one.
                PreviewScreen.this.player.stop();
            }
            PreviewScreen.this.prepareAudio();
            // Setting progress to 0 also sets position to 0 again through onProgressChanged.
            PreviewScreen.this.seekBar.setProgress(PreviewScreen.this.position);
        }
    }

    public final class NoOpClickListener implements DialogInterface.OnClickListener {
        public NoOpClickListener() {
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    public final class ConfirmBackListener implements DialogInterface.OnClickListener {
        public ConfirmBackListener() {
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            // Stops rendering, cancels the service notification and records the current slides, so
            // that result 102 can tell whether the selection changed.
            MyApp1.pendingReload = true;
            AlbumScreen.enableEditMode();
            MyApp1.stopRendering = true;
            ((NotificationManager) PreviewScreen.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ImageCreatorService.NOTIFICATION_ID);
            if (PreviewScreen.loadingDialog.isShowing()) {
                PreviewScreen.loadingDialog.dismiss();
            }
            MyApp1.stopRendering = true;
            PreviewScreen.this.app.loading = true;
            PreviewScreen.this.selectedSlides.clear();
            // The snapshot of the current slides is what onActivityResult compares against
            // app.selectedImages.
            PreviewScreen.this.selectedSlides.addAll(PreviewScreen.this.slides);
            Intent intent = new Intent(PreviewScreen.this, AlbumScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra("extra_from_preview", true);
            // AlbumScreen's result comes back as request 102.
            PreviewScreen.this.startActivityForResult(intent, 102);
        }
    }

    /**
     * Runs on the main thread after the audio copy, so the player is built and ticks resume after
     * the track is registered.
     */
    public final class AudioReloadTask implements Runnable {
        public AudioReloadTask() {
        }

        @Override
        public final void run() {
            try {
                PreviewScreen.this.prepareAudio();
            } catch (IOException e) {
                e.printStackTrace();
            }
            PreviewScreen.this.playback.resumePlayback();
        }
    }

    // Copies the theme's raw audio into a temp file and registers it as the current track
    public final class AudioExtractThread extends Thread {
        public AudioExtractThread() {
        }

        @Override
        public final void run() {
            PreviewScreen previewScreen = PreviewScreen.this;
            ThemeType theme = previewScreen.app.theme;
            try {
                // Creates the temp audio directory if it is missing, then replaces any earlier
                // temp.mp3.
                File cacheDir = AppStorage.getTempAudioDir(previewScreen);
                cacheDir.mkdirs();
                File audioFile = new File(AppStorage.getTempAudioDir(previewScreen), "temp.mp3");
                if (audioFile.exists()) {
                    AppStorage.removeFile(audioFile);
                }
                // theme.music is a raw resource id; its bytes are copied to the file 1024 at a
                // time.
                InputStream inputStream = previewScreen.getResources().openRawResource(theme.music);
                FileOutputStream fileOutputStream = new FileOutputStream(audioFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    // A read of 0 or fewer bytes ends the copy; read returns −1 at end of stream.
                    if (bytesRead <= 0) {
                        inputStream.close();
                        fileOutputStream.close();
                        // Prepared synchronously from the copied file; its prepared callback reads
                        // the duration and releases it. The track is registered on app only after
                        // the whole copy.
                        MediaPlayer probe = new MediaPlayer();
                        probe.setDataSource(audioFile.getAbsolutePath());
                        probe.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
                        probe.prepare();
                        SongInfo track = new SongInfo();
                        track.path = audioFile.getAbsolutePath();
                        probe.setOnPreparedListener(new AudioPreparedListener(track));
                        previewScreen.app.setTrack(track);
                        break;
                    }
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
            }
            // Runs even when the copy threw; prepareAudio then works from app.track as it stands
            // and does nothing when that is null.
            previewScreen.runOnUiThread(new AudioReloadTask());
        }
    }

    /**
     * Moves restartPlayback onto the main thread for ThemeChangeTask, whose background thread must
     * not touch views.
     */
    public final class RestartTask implements Runnable {
        @Override
        public final void run() {
            try {
                PreviewScreen.this.playback.restartPlayback();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final class ServiceRestartTask implements Runnable {
        public ServiceRestartTask() {
        }

        @Override
        public final void run() {
            // Same reset as the other service starts: stopRendering cleared, selectedPaths emptied,
            // maxSelection unbounded.
            MyApp1.stopRendering = false;
            PreviewScreen.this.app.selectedPaths.clear();
            PreviewScreen.this.app.maxSelection = Integer.MAX_VALUE;
            Intent intent = new Intent(PreviewScreen.this.getApplicationContext(), ImageCreatorService.class);
            intent.putExtra("selected_theme", PreviewScreen.this.app.loadThemeName());
            // The intent carries the theme name from loadThemeName under "selected_theme", like
            // every other start of the service.
            PreviewScreen.this.startService(intent);
        }
    }

    /**
     * Applies themes[selectedThemeIndex]: a dialog shows on the main thread while the background
     * step swaps the theme, wipes the frames and starts the service again.
     */
    public final class ThemeChangeTask extends AsyncTask<Void, Void, Void> {
        public ThemeChangeTask() {
        }


        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            PreviewScreen.this.applyingDialog = new ProgressDialog(PreviewScreen.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
            PreviewScreen.this.applyingDialog.setMessage("Please wait...Theme changing");
            PreviewScreen.this.applyingDialog.setCanceledOnTouchOutside(false);
            PreviewScreen.this.applyingDialog.show();
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // PreviousThemeThread receives the outgoing theme's name before app.theme is replaced.
            new PreviousThemeThread(PreviewScreen.this, PreviewScreen.this.app.theme.toString()).start();
            PreviewScreen.this.app.selectedPaths.clear();
            PreviewScreen.this.app.theme = PreviewScreen.this.themes.get(PreviewScreen.this.selectedThemeIndex);
            String themeName = PreviewScreen.this.app.theme.toString();
            SharedPreferences prefs = PreviewScreen.this.app.getSharedPreferences("theme", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Stores the new theme's name under "current_theme" in the "theme" preferences.
            editor.putString("current_theme", themeName);
            editor.apply();
            try {
                MyApp1.stopRendering = false;
                PreviewScreen.this.app.selectedPaths.clear();
                // Removes any pending tick before the restart is posted, so the old loop stops
                // drawing frames.
                PreviewScreen.this.handler.removeCallbacks(PreviewScreen.this.playback);
                // The restart fades views and moves the seek bar, so it runs on the main thread.
                PreviewScreen.this.runOnUiThread(new RestartTask());
                // Glide's disk cache is cleared on its own thread, together with the frame files
                // below, so stale frames from the old theme are not shown.
                new GlideCacheClearThread().start();
                File cacheDir = AppStorage.getFramesDir(PreviewScreen.this);
                // Every file in AppStorage.getFramesDir's directory is deleted. If listFiles returns null,
                // control ends in the catch below.
                File[] cacheFiles = cacheDir.listFiles();
                for (File deleteFile : cacheFiles) {
                    AppStorage.removeFile(deleteFile);
                }
                if (PreviewScreen.this.app.reloadPending) {
                    // Like the restart, resuming touches views, so it follows it on the main thread.
                    PreviewScreen.this.runOnUiThread(PreviewScreen.this.playback::resumePlayback);
                } else {
                    new AudioExtractThread().start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the block above threw, so rendering restarts for the new theme in
            // every case.
            Intent intent = new Intent(PreviewScreen.this.app, ImageCreatorService.class);
            intent.putExtra("selected_theme", PreviewScreen.this.app.loadThemeName());
            PreviewScreen.this.app.startService(intent);
            return null;
        }

        @Override
        @SuppressLint("ShowToast")
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissed after the background step returns, not when the service finishes
            // rendering.
            if (PreviewScreen.this.applyingDialog != null) {
                PreviewScreen.this.applyingDialog.dismiss();
            }
        }
    }

    // Clears Glide's disk cache; must run off the main thread
    public final class GlideCacheClearThread extends Thread {

        @Override
        public final void run() {
            Glide glide = Glide.get(PreviewScreen.this);
            // Glide requires clearDiskCache off the main thread; this check throws if the thread
            // was run on the main looper.
            boolean isMain = Looper.myLooper() == Looper.getMainLooper();
            if (isMain) {
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            glide.clearDiskCache();
        }
    }

    /**
     * Lists every ThemeType in a one-row horizontal grid; tapping an item goes to
     * PreviewItemClickListener with its position.
     */
    public final class ThemeAdapter extends RecyclerView.Adapter {
        public final LayoutInflater inflater;
        public final PreviewScreen screen = PreviewScreen.this;

        public ThemeAdapter(PreviewScreen previewScreen) {
            // Fills the outer themes list with every ThemeType, so themes is ready once onCreate
            // builds this adapter.
            PreviewScreen.this.themes = new ArrayList<>(Arrays.asList(ThemeType.values()));
            this.inflater = LayoutInflater.from(previewScreen);
        }

        @Override
        public final int getItemCount() {
            return PreviewScreen.this.themes.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = this.inflater.inflate(R.layout.anim_video_item, viewGroup, false);
            return new ThemeViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
            ThemeType theme = PreviewScreen.this.themes.get(position);
            Glide.with(PreviewScreen.this.getApplicationContext()).load(theme.thumbnail).into(themeHolder.thumbnail);
            themeHolder.titleText.setText(theme.title);
            // The check box is cleared on every bind, so a recycled row never shows the mark from
            // an earlier theme.
            themeHolder.checkBox.setChecked(false);
            // A new listener per bind carries the adapter position it was bound at.
            themeHolder.clickArea.setOnClickListener(new PreviewItemClickListener(this, position));
        }

        public final class ThemeViewHolder extends RecyclerView.ViewHolder {
            public final CheckBox checkBox;
            public final View clickArea;
            public final View itemRoot;
            public final ImageView thumbnail;
            public final TextView titleText;

            public ThemeViewHolder(View view) {
                super(view);

                this.checkBox = view.findViewById(R.id.myBirthday2Id64);
                this.thumbnail = view.findViewById(R.id.myBirthday2Id63);
                this.titleText = view.findViewById(R.id.myBirthday2Id66);
                this.clickArea = view.findViewById(R.id.myBirthday2Id65);
                this.itemRoot = view;
            }
        }
    }


    /**
     * Receives each frame bitmap from updateProgress and draws it into the preview.
     */
    public final class PreviewImageTarget extends CustomTarget<Bitmap> {
        @Override
        public final void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
        }

        @Override
        public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            int size = PreviewScreen.this.screenWidth;
            // Scales each frame to a screenWidth square, the size onCreate gives the preview area,
            // without filtering.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
            PreviewScreen.this.previewImage.setImageBitmap(scaledBitmap);
        }
    }

    public final class DurationViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView labelView;

        @SuppressLint("ResourceType")
        public DurationViewHolder(View view) {
            super(view);
            // The row layout must contain a CheckedTextView with id android.R.id.text1.
            this.labelView = view.findViewById(android.R.id.text1);
        }
    }

    /**
     * Offers each value in speeds as a row; the row equal to the current speed is checked.
     */
    public final class DurationAdapter extends RecyclerView.Adapter {
        public final PreviewScreen screen = PreviewScreen.this;

        @Override
        public final int getItemCount() {
            return PreviewScreen.this.speeds.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DurationViewHolder(PreviewScreen.this.inflater.inflate(R.layout.duration_video_item, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            DurationViewHolder durationViewHolder = (DurationViewHolder) holder;
            float seconds = PreviewScreen.this.speeds[i];
            // With the default 2.0 the row reads "2.0 Second".
            String label = String.format("%.1f Second", seconds);
            durationViewHolder.labelView.setText(label);
            // Exact float equality is used; a speed taken from app.scale that is not one of these
            // values leaves no row checked.
            durationViewHolder.labelView.setChecked(seconds == PreviewScreen.this.speed);
            // SpeedOptionClickListener gets the row's seconds value along with this adapter.
            durationViewHolder.labelView.setOnClickListener(new SpeedOptionClickListener(this, seconds));
        }


    }
}

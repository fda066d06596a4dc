/*
 * Shows a splash layout with a spinner for three seconds and then a start button, while, when the
 * network is available, initialising mobile ads and loading an interstitial from the first ad
 * unit, with the second unit tried after a failed load or after the first ad is dismissed. The
 * load callbacks and the two listener classes all write the shared fullscreenAd field, which holds
 * the current ad or null. Tapping start either hands a progress dialog to SplashTimer or, offline,
 * opens HomeScreen or the permission screen depending on hasPermissions. A consent info update is
 * queued through the ConsentInformation of the process-wide AdsManager. Both timers are cancelled
 * in onDestroy, and updateReceiver is registered only between onResume and onPause.
 */
package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dralatro.video.act.HomeScreen;

import com.google.android.gms.ads.AdRequest;

import app.ads.ConsentFormHolder;
import app.ads.ConsentFormLauncher;
import app.ads.ConsentStatusUpdater;
import app.ads.SplashTimer;

import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdateTask;
import com.google.android.gms.internal.consent_sdk.ConsentRequestRunner;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

@SuppressLint("SetJavaScriptEnabled")
public class SplashScreen extends Activity
{
    /**
     * Spinner container, visible until splashTimer finishes and then hidden for good.
     */
    public RelativeLayout loadingLayout;
    public ImageView startButton;
    public AdsManager adsManager;
    /**
     * hasPermissions reads these by index, so reordering the array changes which permission each
     * check tests.
     */
    public final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
    /**
     * Index 0 is the write permission, checked only below API 30; index 1 is the read permission,
     * checked from API 23 to 32.
     */
    public final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Set to null by onFinish and onDestroy, so a non-null value means the countdown may still be
     * pending.
     */
    public CountDownTimer splashTimer;
    /**
     * Only created when start is tapped with the network available; onDestroy cancels it if
     * present.
     */
    public CountDownTimer adTimer;
    /**
     * Null until a load callback delivers an ad, and reset to null on any load failure, show
     * failure or dismissal.
     */
    public InterstitialAd fullscreenAd;
    /**
     * One fixed instance, so onPause unregisters the very object onResume registered.
     */
    public final UpdateReceiver updateReceiver = new UpdateReceiver();

    /**
     * Below API 23 permissions are granted at install, so this returns true. From API 33 the three
     * media permissions replace the two storage ones. Any one of them not granted counts as
     * missing.
     */
    public final boolean hasPermissions()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (ContextCompat.checkSelfPermission(this, mediaPermissions[0]) != PackageManager.PERMISSION_GRANTED) return false;
            if (ContextCompat.checkSelfPermission(this, mediaPermissions[1]) != PackageManager.PERMISSION_GRANTED) return false;
            if (ContextCompat.checkSelfPermission(this, mediaPermissions[2]) != PackageManager.PERMISSION_GRANTED) return false;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Write access is never granted from API 30, so only read access counts there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) return false;
            // From API 23 to 32 the read permission is always required; below API 30 the write
            // permission is too.
            if (ContextCompat.checkSelfPermission(this, storagePermissions[1]) != PackageManager.PERMISSION_GRANTED) return false;
        }

        // Reached when every permission checked for this API level is granted, or below API 23
        // where nothing is checked.
        return true;
    }

    /**
     * Loading is asynchronous: this returns at once and fullscreenAd stays as it was until one of
     * the callbacks below runs.
     */
    public final void loadFirstFullscreenAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.fullscreen_ads1), adRequest, new InterstitialAdLoadCallback()
        {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadError)
            {
                // Clears any earlier ad and tries the second unit once; the second unit's failure
                // ends the chain, so one call makes at most two load attempts.
                SplashScreen.this.fullscreenAd = null;
                SplashScreen.this.loadSecondFullscreenAd();
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad)
            {
                SplashScreen.this.fullscreenAd = ad;
                // Attaching this listener means dismissing the first-unit ad triggers a load from
                // the second unit.
                ad.setFullScreenContentCallback(new FirstFullscreenAdListener(SplashScreen.this));
            }
        });
    }

    public final void loadSecondFullscreenAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Same request pattern as the first unit, but with no further fallback after it.
        InterstitialAd.load(this, getResources().getString(R.string.fullscreen_ads2), adRequest, new InterstitialAdLoadCallback()
        {
            @Override
            public final void onAdLoaded(InterstitialAd ad)
            {
                SplashScreen.this.fullscreenAd = ad;
                ad.setFullScreenContentCallback(new SecondFullscreenAdListener(SplashScreen.this));
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadError)
            {
                // Last step of the chain: no ad stays loaded and nothing else is requested.
                SplashScreen.this.fullscreenAd = null;
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);

        try
        {
            // Ads start only when the network is up at creation time; the empty catch lets the
            // splash continue even if initialisation throws.
            if (MyApp1.isNetworkAvailable(getApplicationContext()))
            {
                MobileAds.initialize(this, new FirstAdsInitListener());

                loadFirstFullscreenAd();
            }
        } catch (Exception e)
        {
        }
        this.loadingLayout = findViewById(R.id.relStart1);
        this.startButton = findViewById(R.id.myBirthday2Id3);
        ((ProgressBar) findViewById(R.id.progress123)).getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        // Show the spinner and hide the start button until the timer runs out.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.startButton.setVisibility(View.GONE);
        // Runs 3000 ms with a 1000 ms tick, but onTick does nothing, so only onFinish, after three
        // seconds, has an effect.
        this.splashTimer = new CountDownTimer(3000L, 1000L)
        {
            @Override
            public final void onFinish()
            {
                SplashScreen screen = SplashScreen.this;
                // Clearing the field stops onDestroy from cancelling a timer that has already
                // finished.
                if (screen.splashTimer != null)
                {
                    screen.splashTimer.cancel();
                    screen.splashTimer = null;
                }
                screen.loadingLayout.setVisibility(View.GONE);
                screen.startButton.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onTick(long millisUntilFinished)
            {
            }
        }.start();
        this.startButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                SplashScreen screen = SplashScreen.this;
                try
                {
                    // Connectivity is checked again at tap time, so the branch taken can differ
                    // from what onCreate saw.
                    if (MyApp1.isNetworkAvailable(screen))
                    {
                        // The dialog is cancelable and goes to SplashTimer along with this
                        // activity, which also becomes adTimer for onDestroy.
                        ProgressDialog dialog = ProgressDialog.show(screen, "", "Showing ad...", true);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        (screen.adTimer = new SplashTimer(screen, dialog)).start();
                    }
                    else if (screen.hasPermissions())
                    {
                        Intent intent = new Intent(screen, HomeScreen.class);
                        // setFlags replaces all earlier flags with CLEAR_TASK, then CLEAR_TOP is
                        // added to it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        screen.startActivity(intent);
                        // Finishing the splash means back does not return to it from the next
                        // screen.
                        screen.finish();
                    }
                    else
                    {
                        Intent intent = new Intent(screen, Activity_permission.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        screen.startActivity(intent);
                        screen.finish();
                    }
                } catch (Exception e)
                {
                    // Any exception from the chosen branch is rethrown unchecked rather than
                    // swallowed.
                    throw new RuntimeException(e);
                }
            }
        });
        // Created once per process with the application context, so later splash instances reuse
        // the same consent information.
        if (AdsManager.sharedInstance == null)
        {
            AdsManager.sharedInstance = new AdsManager(getApplicationContext());
        }
        this.adsManager = AdsManager.sharedInstance;
        // The consent update and the second ads initialisation happen only when the network is up
        // at creation.
        if (MyApp1.isNetworkAvailable(this))
        {
            if (AdsManager.sharedInstance == null)
            {
                AdsManager.sharedInstance = new AdsManager(getApplicationContext());
            }
            ConsentStatusUpdater statusUpdater = new ConsentStatusUpdater(this);
            // The debug settings, with a hashed test device id, are attached to the request
            // parameters built below.
            ConsentDebugSettings.Builder debugSettingsBuilder = new ConsentDebugSettings.Builder(this);
            debugSettingsBuilder.addTestDeviceHashedId("TEST-DEVICE-HASHED-ID");
            ConsentDebugSettings debugSettings = debugSettingsBuilder.build();
            ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
            parametersBuilder.setConsentDebugSettings(debugSettings);
            ConsentRequestParameters requestParameters = parametersBuilder.build();

            // Read through adsManager, which was assigned from sharedInstance just above and so is
            // not null here.
            ConsentInformation consentInformation = this.adsManager.consentInformation;
            ConsentFormLauncher formLauncher = new ConsentFormLauncher(this, statusUpdater);
            ConsentFormHolder formHolder = new ConsentFormHolder(statusUpdater);
            // infoUpdateRequested is set while holding the lock, before the request is queued.
            synchronized (consentInformation.lock)
            {
                consentInformation.infoUpdateRequested = true;
            }
            ConsentRequestRunner requestRunner = consentInformation.requestRunner;
            // The request goes through requestRunner.executor rather than running inline. The
            // launcher and the holder both report to the same ConsentStatusUpdater.
            requestRunner.executor.execute(new ConsentInfoUpdateTask(requestRunner, this, requestParameters, formLauncher, formHolder));
            // Repeats the initialise and first-unit load from the try block above, so two load
            // requests can be in flight at once; each callback overwrites fullscreenAd.
            MobileAds.initialize(this, new SecondAdsInitListener());
            loadFirstFullscreenAd();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Cancelling stops pending onFinish calls, so no timer callback touches views after
            // the activity is destroyed; nulling marks each timer as handled.
            if (this.adTimer != null)
            {
                this.adTimer.cancel();
                this.adTimer = null;
            }
            if (this.splashTimer != null)
            {
                this.splashTimer.cancel();
                this.splashTimer = null;
            }
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onPause()
    {
        // Undoes onResume's registration; a second onPause with nothing registered does nothing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        // Registers updateReceiver for ACTION_UPDATE_DATA only while resumed; onPause removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));
        super.onResume();
    }
}

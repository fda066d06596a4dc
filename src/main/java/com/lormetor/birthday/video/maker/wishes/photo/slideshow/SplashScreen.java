package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.kp0;
import com.dralatro.video.act.HomeScreen;

import d6.f_2;
import d6.k_2;

import app.ads.ConsentFormHolder;
import app.ads.ConsentFormLauncher;
import app.ads.ConsentStatusUpdater;
import app.ads.SplashTimer;

import java.util.ArrayList;

import t7.o1_2;
import t7.s1_2;
import t7.u1_2;

/**
 * Splash screen that loads fullscreen ads and a consent request when online. It shows a start
 * button after three seconds, then sends the user to the ad flow, the home screen or the
 * permission screen.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SplashScreen extends Activity
{
    public RelativeLayout loadingLayout;
    public ImageView startButton;
    public AdsManager adsManager;
    public final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
    public final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public CountDownTimer splashTimer;
    public CountDownTimer adTimer;
    /**
     * Holds whichever ad loaded last. Load failures and the ad listeners clear it, so null means
     * no ad is ready.
     */
    public p6.a_2 fullscreenAd;
    /**
     * One instance, so onPause removes exactly the records onResume registered.
     */
    public final UpdateReceiver updateReceiver = new UpdateReceiver();

    /**
     * Below API 23 permissions are granted at install, so this returns true. From API 33 the three
     * media permissions replace the two storage ones. A nonzero check result for any one of them
     * counts as missing.
     */
    public final boolean hasPermissions()
    {
        if (Build.VERSION.SDK_INT >= 33)
        {
            if (f0.a_2.a(this, mediaPermissions[0]) != 0) return false;
            if (f0.a_2.a(this, mediaPermissions[1]) != 0) return false;
            if (f0.a_2.a(this, mediaPermissions[2]) != 0) return false;
        }
        else if (Build.VERSION.SDK_INT >= 23)
        {
            // Write access is never granted from API 30, so only read access counts there.
            if (Build.VERSION.SDK_INT < 30 && f0.a_2.a(this, storagePermissions[0]) != 0) return false;
            if (f0.a_2.a(this, storagePermissions[1]) != 0) return false;
        }

        return true;
    }

    /**
     * Tries the first ad unit and falls back to the second on failure. The loaded ad gets a
     * listener that can also trigger that fallback.
     */
    public final void loadFirstFullscreenAd()
    {
        f_2 adRequest = new f_2(new f_2.a_2());
        p6.a_2.b(this, getResources().getString(R.string.fullscreen_ads1), adRequest, new kp0()
        {
            @Override
            public final void b(k_2 loadError)
            {
                SplashScreen.this.fullscreenAd = null;
                SplashScreen.this.loadSecondFullscreenAd();
            }

            @Override
            public final void c(Object loadedAd)
            {
                p6.a_2 ad = (p6.a_2) loadedAd;
                SplashScreen.this.fullscreenAd = ad;
                ad.c(new FirstFullscreenAdListener(SplashScreen.this));
            }
        });
    }

    /**
     * Fallback ad unit. A failure here only clears fullscreenAd; nothing further is tried.
     */
    public final void loadSecondFullscreenAd()
    {
        f_2 adRequest = new f_2(new f_2.a_2());
        p6.a_2.b(this, getResources().getString(R.string.fullscreen_ads2), adRequest, new kp0()
        {
            @Override
            public final void c(Object loadedAd)
            {
                p6.a_2 ad = (p6.a_2) loadedAd;
                SplashScreen.this.fullscreenAd = ad;
                ad.c(new SecondFullscreenAdListener(SplashScreen.this));
            }

            @Override
            public final void b(k_2 loadError)
            {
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

        // Exceptions from ad setup are swallowed, so the splash still shows offline or when the ad
        // library fails.
        try
        {
            if (MyApp1.isNetworkAvailable(getApplicationContext()))
            {
                  MobileAds.a(this, new FirstAdsInitListener());

                loadFirstFullscreenAd();
            }
        } catch (Exception e)
        {
        }
        this.loadingLayout = (RelativeLayout) findViewById(R.id.relStart1);
        this.startButton = (ImageView) findViewById(R.id.myBirthday2Id3);
        ((ProgressBar) findViewById(R.id.progress123)).getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        // Show the spinner and hide the start button until the timer runs out.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.startButton.setVisibility(View.GONE);
        // Three seconds with one-second ticks. onTick does nothing; only onFinish matters.
        this.splashTimer = new CountDownTimer(3000L, 1000L)
        {
            @Override
            public final void onFinish()
            {
                SplashScreen screen = SplashScreen.this;
                CountDownTimer timer = screen.splashTimer;
                // Cleared here so onDestroy does not cancel a timer that already finished.
                if (timer != null)
                {
                    timer.cancel();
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
                    // With network, the ad path runs: a cancellable dialog plus ShowAdTimer, kept
                    // in adTimer so onDestroy can cancel it. Without network, ads are skipped.
                    if (MyApp1.isNetworkAvailable(screen))
                    {
                        ProgressDialog dialog = ProgressDialog.show(screen, "", "Showing ad...", true);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        (screen.adTimer = new SplashTimer(screen, dialog)).start();
                    }
                    else if (screen.hasPermissions())
                    {
                        Intent intent = new Intent(screen, HomeScreen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        screen.startActivity(intent);
                        // finish keeps the splash off the back stack.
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
                    // Any failure is rethrown unchecked and ends the process rather than being
                    // ignored.
                    throw new RuntimeException(e);
                }
            }
        });
        Context applicationContext = getApplicationContext();
        // Lazy shared instance, built from the application context so it holds no reference to
        // this Activity.
        if (AdsManager.sharedInstance == null)
        {
            AdsManager.sharedInstance = new AdsManager(applicationContext);
        }
        this.adsManager = AdsManager.sharedInstance;
        if (MyApp1.isNetworkAvailable(this))
        {
            Context consentContext = getApplicationContext();
            if (AdsManager.sharedInstance == null)
            {
                AdsManager.sharedInstance = new AdsManager(consentContext);
            }
            AdsManager adsManager = this.adsManager;
            ConsentStatusUpdater consentUpdateListener = new ConsentStatusUpdater(this);
            // Consent request parameters. The hashed ID string goes into the debug settings
            // exactly as written.
            c9.a_2.a_3 builder = new c9.a_2.a_3(this);
            builder.a.add("TEST-DEVICE-HASHED-ID");
            c9.a_2 debugSettings = builder.a();
            c9.f_2.a_2 settingsBuilder = new c9.f_2.a_2();
            settingsBuilder.a = debugSettings;
            c9.f_2 settings = new c9.f_2(settingsBuilder);

            o1_2 consentInformation = adsManager.loader;
            ConsentFormLauncher formLauncher = new ConsentFormLauncher(this, consentUpdateListener);
            ConsentFormHolder formHolder = new ConsentFormHolder(consentUpdateListener);
            // d is set while holding lock c, before the request is queued.
            synchronized (consentInformation.c)
            {
                consentInformation.d = true;
            }
            u1_2 requester = consentInformation.b;
            // The request goes through requester.c's execute rather than running inline. The
            // launcher and the holder both report to the same ConsentUpdateListener.
            requester.c.execute(new s1_2(requester, this, settings, formLauncher, formHolder));
            MobileAds.a(this, new SecondAdsInitListener());
            loadFirstFullscreenAd();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Both timers are cancelled and nulled so neither fires into a destroyed Activity.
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
        // Undoes onResume's registration by hand. It drops the receiver's entry from map b, then
        // removes its records from each action list in map c.
        h1.a_2 broadcastManager = h1.a_2.a(this);
        UpdateReceiver receiver = this.updateReceiver;
        synchronized (broadcastManager.b)
        {
            // Removing first means a second onPause with nothing registered gets null and does
            // nothing.
            ArrayList<h1.a_2.c_2> records = broadcastManager.b.remove(receiver);
            if (records != null)
            {
                // Lists are walked from the end so remove(index) does not shift entries not yet
                // visited.
                for (int i = records.size() - 1; i >= 0; i--)
                {
                    h1.a_2.c_2 record = records.get(i);
                    record.d = true;
                    for (int actionIndex = 0; actionIndex < record.a.countActions(); actionIndex++)
                    {
                        String action = record.a.getAction(actionIndex);
                        ArrayList<h1.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                        if (actionRecords != null)
                        {
                            for (int size = actionRecords.size() - 1; size >= 0; size--)
                            {
                                h1.a_2.c_2 actionRecord = actionRecords.get(size);
                                if (actionRecord.b == receiver)
                                {
                                    actionRecord.d = true;
                                    actionRecords.remove(size);
                                }
                            }
                            // Empty action lists are dropped, so map c keeps no keys without
                            // records.
                            if (actionRecords.size() <= 0)
                            {
                                broadcastManager.c.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        // Registers updateReceiver for ACTION_UPDATE_DATA only while resumed; onPause removes it.
        // The same record goes into map b under the receiver and into map c under each action.
        h1.a_2 broadcastManager = h1.a_2.a(this);
        UpdateReceiver receiver = this.updateReceiver;
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        // Same lock as onPause, so a registration and a removal never interleave.
        synchronized (broadcastManager.b)
        {
            h1.a_2.c_2 record = new h1.a_2.c_2(receiver, filter);
            ArrayList<h1.a_2.c_2> records = broadcastManager.b.get(receiver);
            if (records == null)
            {
                records = new ArrayList<>(1);
                broadcastManager.b.put(receiver, records);
            }
            records.add(record);
            for (int i = 0; i < filter.countActions(); i++)
            {
                String action = filter.getAction(i);
                ArrayList<h1.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                if (actionRecords == null)
                {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.c.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
        super.onResume();
    }
}

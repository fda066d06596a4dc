/*
 * Gates entry to HomeScreen on storage or media read permission and shows an adaptive banner ad
 * while the user decides. The go_to_app button calls checkStoragePermissions, which either opens
 * HomeScreen at once or sends a request for the missing permissions and returns false. The answer
 * arrives in onRequestPermissionsResult, which queries the permissions again and then opens
 * HomeScreen or shows a dialog that links to the app's settings page. The banner is built only
 * when a network is available, and it follows the activity through onPause, onResume and
 * onDestroy.
 */
package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dralatro.video.act.HomeScreen;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import permissioncheck.PermissionCheck;
import permissionrequest.PermissionRequester;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class Activity_permission extends Activity {
    /**
     * Stays null when onCreate finds no network, because it is only looked up inside that branch.
     */
    public FrameLayout adContainer;
    /**
     * Null when no banner was built, which is why every lifecycle method checks it before use.
     */
    public AdView bannerAdView;

    /**
     * Called only from onRequestPermissionsResult after a denial. Tapping outside, the back key or
     * the close button dismisses the dialog without further action. The other button dismisses it
     * and opens this app's system details page, where permissions the user refused for good can
     * still be granted.
     */
    public final void showSettingsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.permission_dialog);
        Button closeButton = dialog.findViewById(R.id.myBirthdayId36);
        Button settingsButton = dialog.findViewById(R.id.myBirthdayId37);
        closeButton.setOnClickListener(new DialogDismissListener(dialog));
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The settings screen finds the app through a URI of the form package:<this app's
                // package name>.
                intent.setData(Uri.fromParts("package", Activity_permission.this.getPackageName(), null));
                Activity_permission.this.startActivity(intent);
            }
        });
        dialog.show();
    }

    @SuppressLint("NewApi")
    public final boolean checkStoragePermissions() {
        int firstResult;
        int secondResult;
        // From API 33 the broad storage permissions give way to the three per-media read
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            firstResult = PermissionCheck.check(this, "android.permission.READ_MEDIA_IMAGES");
            secondResult = PermissionCheck.check(this, "android.permission.READ_MEDIA_VIDEO");
            int thirdResult = PermissionCheck.check(this, "android.permission.READ_MEDIA_AUDIO");
            ArrayList<String> missing = new ArrayList<>();
            // Any result other than PERMISSION_GRANTED puts the permission on the request list.
            if (firstResult != PackageManager.PERMISSION_GRANTED) {
                missing.add("android.permission.READ_MEDIA_IMAGES");
            }
            if (secondResult != PackageManager.PERMISSION_GRANTED) {
                missing.add("android.permission.READ_MEDIA_VIDEO");
            }
            if (thirdResult != PackageManager.PERMISSION_GRANTED) {
                missing.add("android.permission.READ_MEDIA_AUDIO");
            }
            if (!missing.isEmpty()) {
                // Only the missing permissions are asked for, so the system dialog does not show
                // ones already granted.
                PermissionRequester.request(this, missing.toArray(new String[missing.size()]), 123);
                return false;
            }
            return true;
        }
        // Below API 23 permissions are granted at install, so nothing is asked and the method
        // returns true. From API 30 write access is never granted to this target, so only read
        // access is asked for there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            firstResult = PermissionCheck.check(this, "android.permission.READ_EXTERNAL_STORAGE");
            secondResult = PermissionCheck.check(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            ArrayList<String> missing = new ArrayList<>();
            if (firstResult != PackageManager.PERMISSION_GRANTED) {
                missing.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (secondResult != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (!missing.isEmpty()) {
                PermissionRequester.request(this, missing.toArray(new String[missing.size()]), 123);
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressLint({"NewApi", "MissingInflatedId"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_permission);
        try {
            // Without a validated network no AdView is made, so bannerAdView stays null.
            if (MyApp1.isNetworkAvailable(this)) {
                this.adContainer = findViewById(R.id.ad_view_container);
                this.bannerAdView = new AdView(this);
                this.bannerAdView.setAdUnitId(getString(R.string.banner_normal));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // During onCreate the container has not been laid out yet, so its width is
                // normally 0 and the screen width in pixels is used instead.
                float width = this.adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // The adaptive size wants a width in dp. For example, 1080 px at density 2.75
                // gives (int) 392.7 = 392 dp.
                this.bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density)));
                AdRequest adRequest = new AdRequest.Builder().build();
                this.bannerAdView.loadAd(adRequest);
                this.adContainer.addView(this.bannerAdView);
            }
        } catch (Exception e) {
            // Any failure while building the banner is rethrown unchecked, so onCreate itself
            // fails.
            throw new RuntimeException(e);
        }
        // Moves on only when checkStoragePermissions returns true. On false the permission dialog
        // is already showing, and its result takes over navigation.
        findViewById(R.id.go_to_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity_permission screen = Activity_permission.this;
                try {
                    if (screen.checkStoragePermissions()) {
                        Intent intent = new Intent(screen, HomeScreen.class);
                        // setFlags replaces all flags with CLEAR_TASK before CLEAR_TOP is added.
                        // finish() then takes this screen off the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        screen.startActivity(intent);
                        screen.finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        try {
            if (this.bannerAdView != null) {
                this.bannerAdView.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (this.bannerAdView != null) {
                this.bannerAdView.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int firstResult;
        int secondResult;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            firstResult = PermissionCheck.check(this, "android.permission.READ_MEDIA_IMAGES");
            secondResult = PermissionCheck.check(this, "android.permission.READ_MEDIA_VIDEO");
            int thirdResult = PermissionCheck.check(this, "android.permission.READ_MEDIA_AUDIO");
            if (firstResult == PackageManager.PERMISSION_GRANTED && secondResult == PackageManager.PERMISSION_GRANTED && thirdResult == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, HomeScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
            showSettingsDialog();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            firstResult = PermissionCheck.check(this, "android.permission.READ_EXTERNAL_STORAGE");
            secondResult = PermissionCheck.check(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            // From API 30 a denied write permission is ignored, matching the request list, which
            // leaves write out there.
            if (firstResult == PackageManager.PERMISSION_GRANTED && (secondResult == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                Intent intent = new Intent(this, HomeScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
            showSettingsDialog();
            return;
        }
        // Below API 23 permissions are granted at install, so the screen goes straight on to
        // HomeScreen.
        Intent intent = new Intent(this, HomeScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.bannerAdView != null) {
                this.bannerAdView.resume();
            }
        } catch (Exception ignored) {
        }
    }
}

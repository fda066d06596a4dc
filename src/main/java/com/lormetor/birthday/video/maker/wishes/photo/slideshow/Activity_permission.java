package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dralatro.video.act.HomeScreen;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import permissioncheck.PermissionCheck;
import permissionrequest.PermissionRequester;

import java.util.ArrayList;

/**
 * Asks for media or storage read access before opening HomeScreen, and shows a banner ad when
 * online.
 */
@SuppressLint("SetJavaScriptEnabled")
public class Activity_permission extends Activity {
    public FrameLayout adContainer;
    public AdView bannerAdView;

    /**
     * Offered after a denial. The first button only closes the dialog; the second also opens this
     * app's system settings page, where access can be granted.
     */
    public final void showSettingsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.permission_dialog);
        Button button = (Button) dialog.findViewById(R.id.myBirthdayId36);
        Button button2 = (Button) dialog.findViewById(R.id.myBirthdayId37);
        button.setOnClickListener(new DialogDismissListener(dialog));
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI makes settings open this app's own details page rather than a
                // list.
                intent.setData(Uri.fromParts("package", Activity_permission.this.getPackageName(), null));
                Activity_permission.this.startActivity(intent);
            }
        });
        dialog.show();
    }

    @SuppressLint("NewApi")
    public final boolean checkStoragePermissions() {
        int checkSelfPermission;
        int checkSelfPermission2;
        // From API 33 reading storage is split into per-media permissions, and all three are
        // needed.
        if (Build.VERSION.SDK_INT >= 33) {
            checkSelfPermission = PermissionCheck.check(this, "android.permission.READ_MEDIA_IMAGES");
            checkSelfPermission2 = PermissionCheck.check(this, "android.permission.READ_MEDIA_VIDEO");
            int checkSelfPermission3 = PermissionCheck.check(this, "android.permission.READ_MEDIA_AUDIO");
            ArrayList arrayList = new ArrayList();
            // 0 is PackageManager.PERMISSION_GRANTED; any other result puts the permission on the
            // request list.
            if (checkSelfPermission != 0) {
                arrayList.add("android.permission.READ_MEDIA_IMAGES");
            }
            if (checkSelfPermission2 != 0) {
                arrayList.add("android.permission.READ_MEDIA_VIDEO");
            }
            if (checkSelfPermission3 != 0) {
                arrayList.add("android.permission.READ_MEDIA_AUDIO");
            }
            if (!arrayList.isEmpty()) {
                PermissionRequester.request(this, (String[]) arrayList.toArray(new String[arrayList.size()]), 123);
                return false;
            }
            return true;
        }
        // Below API 23 permissions are granted at install, so nothing is asked and the method
        // returns true. From API 30 write access is never granted to this target, so only read
        // access is asked for there.
        if (Build.VERSION.SDK_INT >= 23) {
            checkSelfPermission = PermissionCheck.check(this, "android.permission.READ_EXTERNAL_STORAGE");
            checkSelfPermission2 = PermissionCheck.check(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            ArrayList arrayList2 = new ArrayList();
            if (checkSelfPermission != 0) {
                arrayList2.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (checkSelfPermission2 != 0 && Build.VERSION.SDK_INT < 30) {
                arrayList2.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (!arrayList2.isEmpty()) {
                PermissionRequester.request(this, (String[]) arrayList2.toArray(new String[arrayList2.size()]), 123);
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressLint({"NewApi", "MissingInflatedId"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_permission);
        try {
            // Without a network no ad view is created, so bannerAdView stays null and the
            // lifecycle methods must check for it.
            if (MyApp1.isNetworkAvailable(this)) {
                this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                this.bannerAdView = new AdView(this);
                this.bannerAdView.setAdUnitId(getString(R.string.banner_normal));
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float f = displayMetrics.density;
                // Before the first layout the container width is still 0, so the screen width
                // stands in. The adaptive size wants dp: 1080 px at density 2.75 gives 392.
                float width = this.adContainer.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                this.bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / f)));
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                this.bannerAdView.loadAd(adRequest);
                this.adContainer.addView(this.bannerAdView);
            }
        } catch (Exception e) {
            // Any failure while setting up the ad ends onCreate with an unchecked exception.
            throw new RuntimeException(e);
        }
        findViewById(R.id.go_to_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity_permission activity_permission = Activity_permission.this;
                try {
                    // On false the permission request is under way and navigation waits for its
                    // result.
                    if (activity_permission.checkStoragePermissions()) {
                        Intent intent = new Intent(activity_permission, HomeScreen.class);
                        intent.setFlags(32768);
                        intent.addFlags(67108864);
                        activity_permission.startActivity(intent);
                        activity_permission.finish();
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        try {
            // Null when onCreate had no network. Ad errors are swallowed so the superclass call
            // still runs.
            AdView adView = this.bannerAdView;
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            AdView adView = this.bannerAdView;
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception unused) {
        }
        super.onPause();
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        int checkSelfPermission;
        int checkSelfPermission2;
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (Build.VERSION.SDK_INT >= 33) {
            checkSelfPermission = PermissionCheck.check(this, "android.permission.READ_MEDIA_IMAGES");
            checkSelfPermission2 = PermissionCheck.check(this, "android.permission.READ_MEDIA_VIDEO");
            int checkSelfPermission3 = PermissionCheck.check(this, "android.permission.READ_MEDIA_AUDIO");
            if (checkSelfPermission == 0 && checkSelfPermission2 == 0 && checkSelfPermission3 == 0) {
                Intent intent = new Intent(this, HomeScreen.class);
                intent.setFlags(32768);
                intent.addFlags(67108864);
                startActivity(intent);
                finish();
                return;
            }
            showSettingsDialog();
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            checkSelfPermission = PermissionCheck.check(this, "android.permission.READ_EXTERNAL_STORAGE");
            checkSelfPermission2 = PermissionCheck.check(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (checkSelfPermission == 0 && (checkSelfPermission2 == 0 || Build.VERSION.SDK_INT >= 30)) {
                Intent intent2 = new Intent(this, HomeScreen.class);
                intent2.setFlags(32768);
                intent2.addFlags(67108864);
                startActivity(intent2);
                finish();
                return;
            }
            showSettingsDialog();
            return;
        }
        // Below API 23 there is nothing to grant, so it always proceeds.
        Intent intent3 = new Intent(this, HomeScreen.class);
        intent3.setFlags(32768);
        intent3.addFlags(67108864);
        startActivity(intent3);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            AdView adView = this.bannerAdView;
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception unused) {
        }
    }
}

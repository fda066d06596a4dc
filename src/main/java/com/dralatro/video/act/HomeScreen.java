/*
 * Main menu activity: onCreate binds each card view from the home_screen layout and gives it a
 * click listener that sets shared flags on MyApp1 and starts the matching feature screen. Some of
 * these listeners also finish this activity, so it leaves the back stack. The voice-song card
 * first checks RECORD_AUDIO; when the permission has to be requested, onRequestPermissionsResult
 * continues the flow by opening the voice screen or showing a permission dialog. Back press opens
 * the exit screen when a network is available and otherwise asks for confirmation before
 * finishing. The more-apps card hands off to MoreAppsListener, which keeps a reference to this
 * activity for its dialog and store intent.
 */
package com.dralatro.video.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.meldetro.age.Act_Age;
import com.meldetro.reminders.act.Act_Enter_Data;
import com.frame.decore.Act_Cake1_GV;
import com.frame.decore.Act_Cake_Maker_GV;
import com.frame.decore.Act_Cards;
import com.frame.decore.Act_Decoration;
import com.frame.decore.Act_Frame1_GV;
import com.frame.decore.Act_Message;
import com.frame.decore.Act_Message1_Gv;
import com.frame.decore.Act_Saved;
import com.frame.decore.Act_Smileys;
import com.frame.gif.ActGifView;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.DialogDismissListener;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.Exit_act;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.pelvolix.name.recorder.files.FolderNameScreen;
import com.pelvolix.name.recorder.files.FolderVoiceScreen;
import com.pelvolix.name.recorder.files.NameScreen;
import com.pelvolix.name.recorder.files.Speak2Screen;
import com.dralatro.status1.activity.Preview2Screen;
import com.dralatro.status1.activity.ThemeScreen;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import listeners.PermissionDenyListener;

public class HomeScreen extends Activity {
    /**
     * Card views from the home_screen layout, assigned in onCreate; each stays null until then.
     */
    public CardView slideshowMakerCard;
    public CardView statusMakerCard;
    public CardView songWithNameCard;
    public CardView songWithVoiceCard;
    public CardView videoCreationCard;
    public CardView nameSongCreationCard;
    public CardView voiceSongCreationCard;
    public CardView cakeMakerCard;
    public CardView photoFrameCard;
    public CardView photoCakeCard;
    public CardView messageCard;
    public CardView wishesCard;
    public CardView greetingCard;
    public CardView emojisCard;
    public CardView stickersCard;
    public CardView calculatorCard;
    public CardView remindersCard;
    public CardView rateUsCard;
    public CardView moreAppsCard;
    public CardView gifCard;
    public CardView photoCreationCard;
    /**
     * Set in onCreate from Preview2Screen.decryptSecret(); being static, it is shared by every
     * instance and stays set after this activity ends.
     */
    public static String secret;

    @Override
    @SuppressLint({"InlinedApi"})
    public void onBackPressed() {
        try {
            // With a network the exit screen takes over: its intent gets CLEAR_TASK and CLEAR_TOP,
            // and this activity finishes right after starting it.
            if (MyApp1.isNetworkAvailable(this)) {

                Intent exitIntent = new Intent(this, Exit_act.class);
                exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(exitIntent);
                finish();
            } else {

                // Without a network a confirmation dialog is shown instead; back press or the No
                // button cancels it and leaves the user on this screen.
                final AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                builder.setMessage("Are you sure want to Exit ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint({"InlinedApi"})
                    public void onClick(DialogInterface dialog, int id) {
                        try {

                            // Yes only finishes this activity; any error from finish is swallowed.
                            finish();
                        } catch (Exception exception) {
                        }
                    }
                });
                builder.setNegativeButton("No", new ExitCancelListener());
                builder.create().show();
            }
        } catch (Exception e) {
            // Any exception from either branch is wrapped and rethrown, so a failure here crashes
            // the app instead of being ignored.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each of them returns
        // null.
        setContentView(R.layout.home_screen);
        try {
            // Image loading on the shared MyApp1 instance runs on every creation; a failure is
            // only printed, so the menu still opens.
            MyApp1.instance.loadImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        slideshowMakerCard = findViewById(R.id.card_slideshow_maker);
        statusMakerCard = findViewById(R.id.card_status_maker);
        songWithNameCard = findViewById(R.id.card_song_with_name);
        songWithVoiceCard = findViewById(R.id.card_song_with_voice);
        videoCreationCard = findViewById(R.id.card_video_creation);
        nameSongCreationCard = findViewById(R.id.card_name_song_creation);
        voiceSongCreationCard = findViewById(R.id.card_voice_song_creation);
        cakeMakerCard = findViewById(R.id.card_cake_maker);
        photoFrameCard = findViewById(R.id.card_photo_frame);
        photoCakeCard = findViewById(R.id.card_photo_cake);
        messageCard = findViewById(R.id.card_message);
        wishesCard = findViewById(R.id.card_wishes);
        greetingCard = findViewById(R.id.card_greeting);
        emojisCard = findViewById(R.id.card_Emojis);
        stickersCard = findViewById(R.id.card_Stickers);
        calculatorCard = findViewById(R.id.card_calculator);
        remindersCard = findViewById(R.id.card_reminders);
        gifCard = findViewById(R.id.card_gif);
        photoCreationCard = findViewById(R.id.card_photo_creation);
        rateUsCard = findViewById(R.id.card_rateus);
        moreAppsCard = findViewById(R.id.card_moreapps);

        slideshowMakerCard.setOnClickListener(view -> {
            // Shared slideshow state is reset before a new slideshow starts: cache cleared, edit
            // mode off, track removed.
            MyApp1.instance.clearCache();
            MyApp1.isEditMode = false;
            MyApp1.instance.setTrack(null);
            startActivity(new Intent(HomeScreen.this, AlbumScreen.class));
        });

        // Unlike the slideshow card, this one leaves MyApp1.isEditMode unchanged.
        statusMakerCard.setOnClickListener(view -> {
            MyApp1.instance.clearCache();
            MyApp1.instance.setTrack(null);
            startActivity(new Intent(HomeScreen.this, ThemeScreen.class));
        });

        songWithNameCard.setOnClickListener(view -> {
            // Name and voice song screens start with CLEAR_TOP and SINGLE_TOP, and this activity
            // finishes, so back from them does not return here.
            startActivity(new Intent(HomeScreen.this, NameScreen.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });

        songWithVoiceCard.setOnClickListener(view -> {
            // Below API 23 there are no runtime permissions, so the voice screen opens directly;
            // otherwise checkPermission either allows it now or requests RECORD_AUDIO and returns
            // false, leaving the next step to onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || HomeScreen.this.checkPermission()) {
                startActivity(new Intent(HomeScreen.this, Speak2Screen.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        videoCreationCard.setOnClickListener(view -> {
            // The isVideoFolder flag is set before FolderScreen starts so that screen can read it;
            // unlike the name and voice folder cards, this one keeps HomeScreen alive.
            MyApp1.isVideoFolder = Boolean.valueOf(true);
            Intent video = new Intent(HomeScreen.this, FolderScreen.class);
            video.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            video.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(video);
        });

        nameSongCreationCard.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), FolderNameScreen.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });

        voiceSongCreationCard.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), FolderVoiceScreen.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });

        // Each creation tool below clears MyApp1.isFromSaved before starting, while the
        // saved-photos card sets it to true, so the started screens can tell the two entry paths
        // apart.
        cakeMakerCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Cake_Maker_GV.class));
        });
        photoFrameCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Frame1_GV.class));
        });
        photoCakeCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Cake1_GV.class));
        });
        messageCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Message.class));
        });
        wishesCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Message1_Gv.class));
        });
        greetingCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Cards.class));
        });
        emojisCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Smileys.class));
        });
        stickersCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Decoration.class));
        });
        calculatorCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Age.class));
        });
        remindersCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, Act_Enter_Data.class));
        });
        gifCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = false;
            startActivity(new Intent(HomeScreen.this, ActGifView.class));
        });
        photoCreationCard.setOnClickListener(view -> {
            MyApp1.isFromSaved = true;
            Intent saved = new Intent(HomeScreen.this, Act_Saved.class);
            // The saved screen starts with NEW_TASK and CLEAR_TOP, and this activity finishes
            // after it.
            saved.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            saved.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(saved);
            finish();
        });
        rateUsCard.setOnClickListener(v -> {
            try {
                // Shows the rating prompt with these texts and a green accent color parsed from
                // its hex string; any exception is rethrown and crashes the app.
                SmartRate.Rate(HomeScreen.this, "Enjoying the app?", "Would you mind rating us.", "Rate", "Later", "Your feedback submitted", Color.parseColor("#4CAF50"), 4);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The static secret is set again on every onCreate, after all card listeners are wired.
        secret = Preview2Screen.decryptSecret();
        // The listener keeps this activity so it can build its dialog on it and start the store
        // intent from it.
        moreAppsCard.setOnClickListener(new MoreAppsListener(this));
    }

    // Requests the microphone permission if missing; returns true when it is already granted
    private boolean checkPermission() {
        // The list holds at most one entry; it stays empty when the permission is already granted
        // or the API level is below 23, and then no request is made.
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Only RECORD_AUDIO is ever requested, with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.RECORD_AUDIO");
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            // false means nothing is started now; the user's answer arrives in
            // onRequestPermissionsResult.
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and the result arrays are not read; the permission state is checked again
        // directly, so any permission result delivered to this activity follows this path.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean audioGranted = false;
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                audioGranted = true;
            }
            // Granted: the voice screen opens with the same flags as from the card, and this
            // activity finishes.
            if (audioGranted) {
                startActivity(new Intent(this, Speak2Screen.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            } else {
                // Denied: a title-less, cancelable dialog from permission_dialog is shown; its
                // first button dismisses it through DialogDismissListener and its second hands the
                // activity and dialog to PermissionDenyListener.
                Dialog dialog = new Dialog(this);
                // It must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.permission_dialog);
                Button closeButton = dialog.findViewById(R.id.myBirthdayId36);
                Button settingsButton = dialog.findViewById(R.id.myBirthdayId37);
                closeButton.setOnClickListener(new DialogDismissListener(dialog));
                settingsButton.setOnClickListener(new PermissionDenyListener(this, dialog));
                dialog.show();
            }
        } else {
            // Below API 23 permissions are granted at install time, so the voice screen opens
            // directly.
            startActivity(new Intent(this, Speak2Screen.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

    @Override
    public void onResume() {
        try {
            // Memory usage is logged before super.onResume; a failure is rethrown as a
            // RuntimeException.
            MyApp1.logMemoryUsage();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onResume();
    }
}

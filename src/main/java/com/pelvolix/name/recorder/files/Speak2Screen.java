/*
 * Shows a list of three birthday songs from raw resources, lets each row play or pause its song,
 * and shows a native ad when the network is available. The adapter's click listeners and playSong
 * share player and currentIndex: a listener sets currentIndex, playSong replaces player with one
 * for songResIds[currentIndex] and calls notifyDataSetChanged, and getView then redraws every row
 * from player.isPlaying() and currentIndex. Tapping a row body pauses playback, stores the row
 * position in preferences, opens SpeakScreen and finishes. Back releases a playing player and
 * returns to HomeScreen.
 */
package com.pelvolix.name.recorder.files;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.HomeScreen;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import androidx.appcompat.app.AppCompatActivity;

import app.player.EmptyVideoCallbacks;

import java.util.ArrayList;

import com.google.android.gms.ads.internal.client.AdRequestData;
import com.google.android.gms.ads.internal.client.VideoOptionsParcel;

import com.google.android.gms.ads.internal.util.client.AdLogger;

import data.AppPrefs;
import data.SongItem;

public class Speak2Screen extends AppCompatActivity {
    /**
     * Filled in onCreate with one item per entry of songTitles, in the same order, with only the
     * title set.
     */
    public final ArrayList<SongItem> songItems = new ArrayList();
    public ListView songList;
    public SongAdapter adapter = null;
    public NativeAd nativeAd;
    public MediaPlayer player;
    /**
     * List position of the song last started or paused, and the index playSong reads from
     * songResIds; it stays 0 until a play icon is tapped.
     */
    public int currentIndex;

    /**
     * Parallel to songTitles by index, so row 0, "Birthday Song 01", plays voice_song5 and row 2
     * plays voice_song1; both arrays need the same length because list positions index this one.
     */
    public final int[] songResIds = {R.raw.voice_song5, R.raw.voice_song3, R.raw.voice_song1};

    public final String[] songTitles = {"Birthday Song 01", "Birthday Song 02", "Birthday Song 03"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_song_screen);
        try {
            // Ads are initialized and requested only with a network connection, and any exception
            // here is dropped so the song list below is still built.
            if (MyApp1.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdsInitListener());
                loadNativeAd();
            }
        } catch (Exception ignored) {
        }
        songList = findViewById(R.id.myBirthdayId92);
        // A fresh player with no data source is not playing, so every row first draws the play
        // icon, and the isPlaying() calls in getView work before any song is chosen.
        player = new MediaPlayer();

        for (String songTitle : songTitles) {
            SongItem song = new SongItem();
            song.title = songTitle;
            songItems.add(song);
        }

        adapter = new SongAdapter(Speak2Screen.this, songItems);
        songList.setAdapter(adapter);

    }

    public final class SongAdapter extends ArrayAdapter<SongItem> {
        /**
         * A separate list filled once from the constructor argument; getCount and the row titles
         * read it, so three titles give three rows.
         */
        public final ArrayList<SongItem> items = new ArrayList<>();


        public SongAdapter(Context context, ArrayList<SongItem> objects) {
            super(context, R.layout.speak1_song_item, objects);
            items.addAll(objects);

        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            // Each call inflates a new row and builds new listeners, so a row's look comes wholly
            // from the state checks below each time playSong triggers notifyDataSetChanged.
            View row = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.speak1_song_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.titleView = row.findViewById(R.id.myBirthdayId18);
            TextView timeText = row.findViewById(R.id.myBirthdayId19);
            ImageView bookmarkIcon = row.findViewById(R.id.myBirthdayId16);
            viewHolder.playIcon = row.findViewById(R.id.myBirthdayId17);
            viewHolder.playingIndicator = row.findViewById(R.id.myBirthdayId15);
            viewHolder.goIcon = row.findViewById(R.id.myBirthdayId20);
            ImageView extraIcon = row.findViewById(R.id.myBirthdayId23);
            extraIcon.setVisibility(View.GONE);
            // Every row starts with the play and go icons; only the row of a song that is playing
            // is switched to pause below.
            viewHolder.playIcon.setImageResource(R.drawable.play_song_img);
            viewHolder.goIcon.setImageResource(R.drawable.go_img);

            // While something plays, the currentIndex row gets the pause icon and a visible
            // indicator and all other rows hide the indicator; when nothing plays, the indicator
            // keeps its visibility as inflated.
            if (player.isPlaying()) {
                if (position == currentIndex) {
                    viewHolder.playIcon.setImageResource(R.drawable.pause_song_img);
                    viewHolder.playingIndicator.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.playingIndicator.setVisibility(View.GONE);
                }
            }
            // Three cases: with nothing playing, the tap starts this row's song; tapping the
            // playing row pauses it; tapping another row while one plays switches songs. For
            // example, with row 2 playing, a tap on row 0 sets currentIndex to 0 and then calls
            // playSong, in that order because playSong picks songResIds[currentIndex].
            viewHolder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (!player.isPlaying()) {
                        currentIndex = position;
                        playSong();
                        // The icon is set here at once, and the redraw from playSong's
                        // notifyDataSetChanged shows the same state.
                        viewHolder.playingIndicator.setVisibility(View.VISIBLE);
                        viewHolder.playIcon.setImageResource(R.drawable.pause_song_img);
                    } else {
                        if (position == currentIndex) {
                            viewHolder.playIcon.setImageResource(R.drawable.play_song_img);
                            viewHolder.goIcon.setImageResource(R.drawable.go_img);
                            viewHolder.playingIndicator.setVisibility(View.GONE);
                            // currentIndex keeps its value on pause; a later tap finds the player
                            // not playing and calls playSong, which starts the song from the
                            // beginning on a new player instead of resuming.
                            currentIndex = position;
                            if (player.isPlaying()) {
                                player.pause();
                            }
                        } else {
                            currentIndex = position;
                            playSong();
                            viewHolder.playingIndicator.setVisibility(View.VISIBLE);
                            viewHolder.playIcon.setImageResource(R.drawable.pause_song_img);

                        }


                    }
                }
            });

            viewHolder.titleView.setText(items.get(position).title);

            // Tapping the row body rather than the play icon selects this song for the next
            // screen.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Playback is paused here, not released; the player is released later in
                    // onDestroy.
                    if (player.isPlaying()) {
                        player.pause();
                    }

                    SharedPreferences.Editor fileEditor = getSharedPreferences("file", Context.MODE_PRIVATE).edit();
                    fileEditor.putString("audio", "2");
                    fileEditor.apply();

                    // The chosen position is saved as a decimal string, for example "1" for the
                    // second row, under "position" in the "Login" preferences and under
                    // "Own_Position" through AppPrefs; apply() queues the writes without blocking
                    // the click.
                    SharedPreferences.Editor editor = getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
                    editor.putString("position", String.valueOf(position));
                    editor.apply();
                    AppPrefs.getInstance().putString(Speak2Screen.this, "Own_Position", String.valueOf(position));

                    Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse("record"));
                    intent.putExtra("was_get_content_intent", true);
                    // The explicit class name sends the intent straight to SpeakScreen in this
                    // app, whatever action and "record" data it carries.
                    intent.setClassName(getPackageName(), SpeakScreen.class.getName());
                    startActivityForResult(intent, 1);
                    // finish() removes this screen from the back stack, so backing out of
                    // SpeakScreen does not return here.
                    finish();
                }
            });
            return row;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        /**
         * Groups the row views that getView sets and its click listeners change; each row gets its
         * own holder, which the listeners capture.
         */
        public final class ViewHolder {
            public TextView titleView;
            public ImageView playIcon;
            public ImageView goIcon;
            public ImageView playingIndicator;

        }
    }

    /**
     * Replaces the player with a new one for songResIds[currentIndex], starts it and refreshes the
     * list, so callers must set currentIndex first. The completion listener attached at the end
     * restarts the finished player, so a song loops until it is paused, switched or released.
     */
    public final void playSong() {
        try {
            // Releasing the old player before the new one is made means only one song sounds after
            // a switch.
            if (player != null) {
                player.release();
                player = null;
            }
            // currentIndex must lie in 0..2 here; MediaPlayer.create returns a prepared player, so
            // start() can follow directly.
            player = MediaPlayer.create(Speak2Screen.this, songResIds[currentIndex]);
            player.start();
            // The redraw moves the pause icon and indicator to the new currentIndex row and resets
            // the previously playing row to the play icon.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        player.setOnCompletionListener(new SongCompletionListener(Speak2Screen.this));

    }

    /**
     * Builds an ad loader for the ad unit in the native_ads string, attaches the listener that
     * fills the ad layout, muted-start video options and a failure listener with an empty body,
     * then sends one request; the loaded ad arrives later on the listener.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ads));
        NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                // Show the ad.
                // If this callback occurs after the activity is destroyed, you must call
                // destroy and return or you may get a memory leak.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Only one ad is held at a time: the previous one is destroyed before the new one
                // replaces it, and onDestroy destroys whichever is held last.
                if (Speak2Screen.this.nativeAd != null) {
                    Speak2Screen.this.nativeAd.destroy();
                }
                Speak2Screen.this.nativeAd = nativeAd;

                FrameLayout frameLayout =
                        Speak2Screen.this.findViewById(R.id.myBirthdayId9Native);
                NativeAdView adView =
                        (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ads_native_205, null);
                // Each asset view is registered with the NativeAdView before setNativeAd below,
                // which binds the ad to these views.
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                // Missing optional assets are hidden as INVISIBLE, keeping their space in the
                // layout, except the icon, which is set GONE so its space collapses.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }
                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }
                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                adView.setNativeAd(nativeAd);

                // Video lifecycle callbacks are attached only when the media content carries
                // video.
                VideoController vc = nativeAd.getMediaContent().getVideoController();
                if (vc.hasVideoContent()) {
                    vc.setVideoLifecycleCallbacks(new EmptyVideoCallbacks());
                }

                // Clearing the frame first keeps only the newest ad view in it when a later ad
                // replaces an earlier one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        };
        builder.forNativeAd(onNativeAdLoadedListener);
        VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
        optionsBuilder.setStartMuted(true);
        VideoOptions options = optionsBuilder.build();
        try {
            // The options parcel wraps the muted-start video options built above; if setting them
            // throws RemoteException the error is logged and the loader is still built and used.
            builder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, new VideoOptionsParcel(options), false, 0, 0, false, 0));
        } catch (RemoteException e) {
            AdLogger.error("Failed to specify native ad options", e);
        }
        AdLoadFailListener adLoadFailListener = new AdLoadFailListener();
        builder.withAdListener(adLoadFailListener);
        AdLoader adLoader = builder.build();
        AdRequestData.Builder requestBuilder = new AdRequestData.Builder();
        requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
        adLoader.loadAd(new AdRequestData(requestBuilder));
    }

    /**
     * Frees the held ad and the player, with super.onDestroy running between the two steps; any
     * exception in these steps is dropped.
     */
    @Override
    public final void onDestroy() {
        try {
            NativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            super.onDestroy();
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // The player is released only if a song is playing; a paused player is left for
            // onDestroy to release.
            if (player.isPlaying()) {
                if (player != null) {
                    player.release();
                    player = null;
                }
            }
            // CLEAR_TOP with SINGLE_TOP brings an existing HomeScreen back to the front and closes
            // activities above it instead of stacking a new copy; finish() then closes this
            // screen.
            Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}

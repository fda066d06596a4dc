/*
 * Activity with two modes. Without a voice extra it just lists the songs already made in this
 * process. With one, it copies the chosen bundled song to the cache, runs MergeSongsTask and lists
 * the result. Control goes onCreate, then MergeSongsTask.execute, then the RxFFmpeg subscriber,
 * then MergeSongsCallback, which updates progressLayout and the list on the UI thread. mergedSongs
 * is static and shared by every instance, and measureListView must follow every setAdapter so the
 * list height matches its rows.
 */
package com.pelvolix.name.recorder.files;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.HomeScreen;

import androidx.appcompat.app.AppCompatActivity;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Puts the kept part of the recorded voice ("voice", "start" and "end" ms extras from SpeakScreen)
 * in front of the song chosen on Speak2Screen, saves the result in speak_my_name and lists it. A
 * tap on a row plays it in PLayerScreen.
 */
public class SLongListScreen extends AppCompatActivity {
    /**
     * Hidden by MergeSongsCallback.onSuccess, or at once when there is no voice extra.
     */
    public View progressLayout;
    public ListView listView;
    /** Static so the list is still there when PLayerScreen's back reopens this screen. */
    public static final ArrayList<String> mergedSongs = new ArrayList<>();
    /**
     * After each merge this is replaced by a new adapter; the old one is not notified of the
     * change.
     */
    public SongListAdapter songAdapter;

    /** Same order as Speak2Screen.songResIds, indexed by the chosen row. */
    public final int[] songResIds = {R.raw.voice_song5, R.raw.voice_song3, R.raw.voice_song1};

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.slong_list_screen);
        this.progressLayout = findViewById(R.id.slongProgress);
        this.listView = findViewById(R.id.slongList);
        String voice = getIntent().getStringExtra("voice");
        if (voice == null) {
            // Reopened without a new recording: show what was made before.
            this.progressLayout.setVisibility(View.GONE);
            this.songAdapter = new SongListAdapter(this, mergedSongs);
            this.listView.setAdapter(this.songAdapter);
            measureListView(this.listView);
            return;
        }
        try {
            // The "position" string in the Login preferences picks the song, and a missing value
            // gives 0. A non-number, or an index past songResIds, throws and is caught below.
            int position = Integer.parseInt(getSharedPreferences("Login", MODE_PRIVATE).getString("position", "0"));
            // The same cache file is overwritten on every merge and becomes ffmpeg's second input.
            File song = new File(getCacheDir(), "voice_song.mp3");
            try (InputStream in = getResources().openRawResource(this.songResIds[position]);
                 FileOutputStream out = new FileOutputStream(song)) {
                byte[] buffer = new byte[1024];
                int read;
                // read returns -1 at end of stream, which ends the loop. Both streams are closed
                // by try-with-resources even when a read or write fails.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            File folder = new File(getExternalFilesDir("") + "/speak_my_name");
            folder.mkdirs();
            // The name has second resolution. Two merges started in the same second share a name,
            // and ffmpeg's -y lets the second overwrite the first.
            String name = "Voice_Song_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp3";
            // Defaults of 0 turn missing extras into a zero-length voice part.
            long start = getIntent().getLongExtra("start", 0);
            long end = getIntent().getLongExtra("end", 0);
            new MergeSongsTask(this).execute(voice, start, end, song.getPath(), new File(folder, name).getPath());
        } catch (Exception e) {
            // Any failure before ffmpeg starts takes the same path as an ffmpeg error: toast, then
            // finish.
            new MergeSongsCallback(new MergeSongsTask(this)).onNotSupported();
        }
    }

    /**
     * Runs ffmpeg: the voice from start to end ms, then the song, joined into one mp3. The result
     * goes to MergeSongsCallback.
     */
    public static final class MergeSongsTask {
        public final SLongListScreen songListScreen;

        public MergeSongsTask(SLongListScreen songListScreen) {
            this.songListScreen = songListScreen;
        }

        /**
         * start 1500 and end 4250 give -ss 1.500 and -t 2.750. Both come before the first -i, so
         * they trim only the voice input. Locale.US keeps a dot as the decimal separator.
         */
        public final void execute(String voice, long startMillis, long endMillis, String song, final String output) {
            final MergeSongsCallback callback = new MergeSongsCallback(this);
            // concat with n=2, v=0, a=1 joins the audio of input 0, then input 1, into a single
            // audio stream labelled out, and only that stream is mapped to the output.
            String[] command = {"ffmpeg", "-y", "-ss", String.format(Locale.US, "%.3f", startMillis / 1000f),
                    "-t", String.format(Locale.US, "%.3f", (endMillis - startMillis) / 1000f), "-i", voice, "-i", song,
                    "-filter_complex", "[0:a][1:a]concat=n=2:v=0:a=1[out]", "-map", "[out]", output};
            // Cancel and error both end in onNotSupported, which closes the screen; only onFinish
            // records a new file.
            RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new RxFFmpegSubscriber() {
                @Override
                public void onFinish() {
                    songListScreen.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mergedSongs is changed only on the UI thread, the thread the adapter
                            // reads it on.
                            mergedSongs.add(output);
                        }
                    });
                    callback.onSuccess();
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    callback.onProgress(progress);
                }

                @Override
                public void onCancel() {
                    callback.onNotSupported();
                }

                @Override
                public void onError(String message) {
                    callback.onNotSupported();
                }
            });
        }
    }

    /** Rows of made songs; a tap plays the song in PLayerScreen. */
    public final class SongListAdapter extends ArrayAdapter<String> {
        /**
         * ArrayAdapter keeps the given list itself. Passing mergedSongs therefore shows the shared
         * static list.
         */
        public SongListAdapter(Context context, ArrayList<String> songs) {
            super(context, R.layout.speak1_song_item, songs);
        }

        @Override
        public final View getView(final int position, View view, ViewGroup parent) {
            // A recycled row is reused, so the text, image and click listener are all set again on
            // every call.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.speak1_song_item, parent, false);
            }
            ((TextView) view.findViewById(R.id.myBirthdayId18)).setText(new File(getItem(position)).getName());
            ((ImageView) view.findViewById(R.id.myBirthdayId17)).setImageResource(R.drawable.play_song_img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's full path is stored under OwnSong_file in MyBirthPref
                    // before PLayerScreen opens.
                    getSharedPreferences("MyBirthPref", MODE_PRIVATE).edit().putString("OwnSong_file", getItem(position)).apply();
                    DwnNameScreen.isActive = false;
                    Intent intent = new Intent(SLongListScreen.this, PLayerScreen.class);
                    // CLEAR_TOP with SINGLE_TOP brings back an existing PLayerScreen in the task
                    // instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /** Sets the list's height from its rows, so the whole list shows inside the ScrollView. */
    public static void measureListView(ListView listView) {
        // An adapter must already be set, or getAdapter returns null here.
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes each row inflate a fresh view just to be measured.
            View row = adapter.getView(i, null, listView);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three rows of 60 px with a 2 px divider give 180 + 2 * 2 = 184. An empty list gets
        // height 0, because max keeps the divider count from going negative.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public final void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}

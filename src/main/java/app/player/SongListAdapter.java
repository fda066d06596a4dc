/*
 * Backs a list of audio file paths, where each row shows the file name with play, share and delete
 * controls. Playing opens a dialog with its own MediaPlayer, seek bar and time labels, which a
 * ProgressUpdater posted on the adapter's handler every 100 ms refreshes. The view fields are
 * shared state: getView overwrites them on each bind and playSong repoints them at the dialog.
 * ProgressUpdater reads mediaPlayer and the dialog fields, so it follows the latest playSong call.
 */
package app.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.pelvolix.name.recorder.files.FolderNameScreen;

import java.io.File;
import java.util.ArrayList;

import media.PlaybackTimes;

public final class SongListAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Row view fields hold whichever views were bound or opened last, not one fixed row's views.
     */
    public ImageView deleteIcon;
    /**
     * A no-argument Handler uses the looper of the thread that creates the adapter, so
     * ProgressUpdater runs on that thread.
     */
    public final Handler handler = new Handler();
    public TextView durationText;
    /**
     * Starts as an unused player so the first playSong has something to release.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public ImageView playIcon;
    public final ProgressUpdater progressUpdater = new ProgressUpdater();
    public SeekBar seekBar;
    public ImageView shareIcon;
    public TextView songNameText;
    public final ArrayList<String> songPaths;
    public TextView stopButton;
    /**
     * Formats the millisecond durations and positions shown in the dialog.
     */
    public final PlaybackTimes playbackTimes;
    public TextView currentTimeText;

    public SongListAdapter(Activity context, ArrayList<String> songPaths) {
        this.songPaths = songPaths;
        activity = context;
        playbackTimes = new PlaybackTimes();
    }

    @Override
    public int getCount() {
        return songPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return songPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so after a deletion shifts the list an id names a
        // different path.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Rows are recycled. Listeners are attached again on every bind, so each row captures its
        // current position.
        if (view == null) {
            // Inflated without a parent, so the root's layout_ parameters from XML are not
            // applied.
            view = LayoutInflater.from(activity).inflate(R.layout.creation_song_item, null);
        }
        shareIcon = view.findViewById(R.id.myBirthdayId12);
        deleteIcon = view.findViewById(R.id.myBirthdayId13);
        songNameText = view.findViewById(R.id.myBirthdayId11);
        playIcon = view.findViewById(R.id.myBirthdayId10);
        // Only the file name is shown. setSelected(true) lets a marquee-ellipsized label scroll.
        songNameText.setText(new File(songPaths.get(position)).getName());
        songNameText.setSelected(true);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String filePath = songPaths.get(position);
                    // The authority must match a FileProvider declared under the package name plus
                    // ".fileprovider", or getUriForFile throws.
                    String authority = activity.getPackageName() + ".fileprovider";
                    Uri uri = FileProvider.getUriForFile(activity, authority, new File(filePath));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Lets the receiving app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("audio/*");
                    activity.startActivity(Intent.createChooser(intent, "Share Audio"));
                } catch (Exception e) {
                    // Any failure here, including that one, is rethrown unchecked rather than
                    // handled.
                    throw new RuntimeException(e);
                }
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
                builder.setTitle("Delete...");
                builder.setMessage("Are you sure you want delete this?");
                // The listener gets the position from this bind. After a deletion,
                // notifyDataSetChanged rebinds the rows, so later clicks use the new positions.
                builder.setPositiveButton("YES", new DeleteSongClickListener(SongListAdapter.this, position));
                builder.setNegativeButton("NO", new CancelClickListener());
                builder.show();
            }
        });
        songNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name and the play icon both open the same player dialog.
                playSong(position);
            }
        });
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSong(position);
            }
        });
        return view;
    }

    public final void playSong(final int position) {
        // Each play releases the field's old player and puts a new one there for ProgressUpdater.
        MediaPlayer player = new MediaPlayer();
        mediaPlayer.release();
        mediaPlayer = player;
        final Dialog dialog = new Dialog(activity);
        // Must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.player_song_dialog);
        // Back presses and outside taps can't close the dialog, so the stop button is the way out.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // Full width, wrapped height, centered.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        // These assignments repoint the shared fields, songNameText included, from the last bound
        // row to the dialog, and ProgressUpdater then updates them.
        seekBar = dialog.findViewById(R.id.myBirthdayId40);
        seekBar.setProgress(0);
        songNameText = dialog.findViewById(R.id.myBirthdayId11);
        stopButton = dialog.findViewById(R.id.myBirthdayId41);
        durationText = dialog.findViewById(R.id.myBirthdayId39);
        currentTimeText = dialog.findViewById(R.id.myBirthdayId38);
        // The title comes from FolderNameScreen.songFiles at the same index, while the audio comes
        // from this adapter's songPaths.
        songNameText.setText(new File(FolderNameScreen.songFiles.get(position)).getName());
        // Polling is scheduled before prepare, and the catch below removes it if the source fails.
        handler.postDelayed(progressUpdater, 100);
        // Set before setDataSource and prepare.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // A failed setDataSource or prepare opens no dialog; its updates and player are let go.
        try {
            // Each stored path is parsed as a Uri. prepare() is synchronous and blocks until the
            // source is ready.
            player.setDataSource(this.activity, Uri.parse(songPaths.get(position)));
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            handler.removeCallbacks(progressUpdater);
            player.release();
            Toast.makeText(activity, "This song can't be played.", Toast.LENGTH_SHORT).show();
            return;
        }
        player.start();
        // The labels are filled once here, and ProgressUpdater refreshes them afterwards.
        long currentPosition = player.getCurrentPosition();
        durationText.setText("" + this.playbackTimes.formatTime(player.getDuration()));
        currentTimeText.setText("" + this.playbackTimes.formatTime(currentPosition));
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses polling while the user drags, so updates don't move the thumb under the
                // finger.
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
                // Seeks to the position PlaybackTimes derives from the bar's progress and the
                // duration, then resumes polling 100 ms later.
                player.seekTo(PlaybackTimes.progressToPosition(seekBar.getProgress(), player.getDuration()));
                handler.postDelayed(progressUpdater, 100);
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop the progress updates once the player dialog closes
                handler.removeCallbacks(progressUpdater);
                // Only a playing player is stopped and reset. It is released and the dialog
                // dismissed either way.
                if (player.isPlaying() && mediaPlayer != null) {
                    player.stop();
                    player.reset();
                }
                player.release();
                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }

    /**
     * Handles NO in the delete dialog by cancelling it, so nothing is deleted.
     */
    public final class CancelClickListener implements DialogInterface.OnClickListener {
        public CancelClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.cancel();
        }
    }

    /**
     * Reposts itself every 100 ms until removeCallbacks stops it. Each run reads the current
     * mediaPlayer field rather than a captured player.
     */
    public final class ProgressUpdater implements Runnable {
        public ProgressUpdater() {
        }

        @Override
        public void run() {
            // Both values are milliseconds reported by the player.
            long duration = mediaPlayer.getDuration();
            long currentPosition = mediaPlayer.getCurrentPosition();
            durationText.setText("" + playbackTimes.formatTime(duration));
            currentTimeText.setText("" + playbackTimes.formatTime(currentPosition));
            // The bar gets a progress value that PlaybackTimes computes from position and
            // duration.
            seekBar.setProgress(PlaybackTimes.getProgressPercentage(currentPosition, duration));
            handler.postDelayed(this, 100);
        }
    }
}

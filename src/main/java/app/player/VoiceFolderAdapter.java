/*
 * Lists voice recordings by path, each row offering share, delete and play. Delete asks first; YES
 * hands the adapter and row position to DeleteConfirmListener, which deletes the file, removes the
 * entry and redraws. Play opens a modal dialog whose MediaPlayer, seek bar and time views are
 * shared fields. ProgressUpdater reads those fields every 100 ms through one Handler, and
 * SeekBarListener pauses it while the user drags. The loop is removed before its player is
 * released on both the prepare-failure path and the close button.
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
import com.pelvolix.name.recorder.files.FolderVoiceScreen;

import media.PlaybackTimes;

import java.io.File;
import java.util.ArrayList;

public final class VoiceFolderAdapter extends BaseAdapter {
  public final Activity activity;
  /**
   * The caller's own list, not a copy; DeleteConfirmListener removes entries from it directly.
   */
  public final ArrayList<String> files;
  /**
   * Reassigned on each getView call, so they name the last row bound; listeners capture their own
   * position.
   */
  public ImageView playButton, shareButton, deleteButton;
  public TextView titleText;

  /**
   * Seeks the dialog's player once the finger lifts and keeps the loop from moving the thumb
   * during the drag.
   */
  final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    MediaPlayer player;

    SeekBarListener(MediaPlayer mediaPlayer) {
      this.player = mediaPlayer;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
      // Halts the loop so it can't pull the thumb back mid-drag.
      VoiceFolderAdapter.this.handler.removeCallbacks(VoiceFolderAdapter.this.progressUpdater);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
      // Clearing before reposting keeps a single queued callback.
      VoiceFolderAdapter.this.handler.removeCallbacks(VoiceFolderAdapter.this.progressUpdater);
      // playbackTimes converts the progress and the duration in milliseconds into the seek target.
      this.player.seekTo(VoiceFolderAdapter.this.playbackTimes.progressToPosition(seekBar
          .getProgress(), this.player.getDuration()));
      VoiceFolderAdapter.this.handler.postDelayed(VoiceFolderAdapter.this.progressUpdater, 100);
    }
  }

  /**
   * Backs the NO button; cancelling closes the prompt and leaves the file and the list untouched.
   */
  public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    public void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.cancel();
    }
  }

  public final class ProgressUpdater implements Runnable {
    public ProgressUpdater() {
    }

    /**
     * Uses whatever player the field holds now and reposts itself until removed; getDuration on a
     * released MediaPlayer throws IllegalStateException.
     */
    public void run() {
      long duration = VoiceFolderAdapter.this.player.getDuration();
      long currentPosition = VoiceFolderAdapter.this.player.getCurrentPosition();
      VoiceFolderAdapter.this.durationText.setText("" + VoiceFolderAdapter.this.playbackTimes
          .formatTime(duration));
      VoiceFolderAdapter.this.currentTimeText.setText("" + VoiceFolderAdapter.this.playbackTimes
          .formatTime(currentPosition));
      VoiceFolderAdapter.this.seekBar.setProgress(VoiceFolderAdapter.this.playbackTimes
          .getProgressPercentage(currentPosition, duration));
      // About ten refreshes a second.
      VoiceFolderAdapter.this.handler.postDelayed(this, 100);
    }
  }

  public VoiceFolderAdapter(Activity activity, ArrayList<String> files) {
    this.files = files;
    this.playbackTimes = new PlaybackTimes();
    this.activity = activity;
  }

  /**
   * Posts to the looper of the thread that constructs the adapter, since no Looper is passed.
   */
  public final Handler handler = new Handler();

  public final ProgressUpdater progressUpdater = new ProgressUpdater();

  public TextView closeButton;
  public final PlaybackTimes playbackTimes;
  public SeekBar seekBar;

  public TextView durationText;
  public TextView currentTimeText;

  /**
   * Starts unprepared so the first dialog has a player to release.
   */
  public MediaPlayer player = new MediaPlayer();

  /**
   * position must be valid in both files, for the audio, and FolderVoiceScreen.voiceFiles, for the
   * title.
   */
  public final void showPlayerDialog(final int position) {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    // Frees the old player, then points the field at the new one before the loop's first tick
    // reads it.
    this.player.release();
    this.player = mediaPlayer;
    final Dialog dialog = new Dialog(this.activity);
    // Requested before setContentView.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.player_song_dialog);
    // Not cancelable, so only the close button stops the loop and frees the player.
    dialog.setCancelable(false);
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    layoutParams.copyFrom(dialog.getWindow().getAttributes());
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.gravity = Gravity.CENTER;
    dialog.getWindow().setAttributes(layoutParams);
    this.seekBar = dialog.findViewById(R.id.myBirthdayId40);
    this.seekBar.setProgress(0);
    this.titleText = dialog.findViewById(R.id.myBirthdayId11);
    this.closeButton = dialog.findViewById(R.id.myBirthdayId41);
    this.durationText = dialog.findViewById(R.id.myBirthdayId39);
    this.currentTimeText = dialog.findViewById(R.id.myBirthdayId38);
    this.titleText.setText(new File(FolderVoiceScreen.voiceFiles.get(position)).getName());
    this.handler.postDelayed(this.progressUpdater, 100);
    // Set before prepare.
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    try {
      mediaPlayer.setDataSource(this.activity, Uri.parse(this.files.get(position)));
      // prepare() is synchronous, so start() gets a ready player; any failure goes to the catch.
      mediaPlayer.prepare();
    } catch (Exception e) {
      e.printStackTrace();
      // A file that can't be played opens no dialog; its loop and player are let go.
      this.handler.removeCallbacks(this.progressUpdater);
      mediaPlayer.release();
      Toast.makeText(this.activity, "This song can't be played.", Toast.LENGTH_SHORT).show();
      return;
    }
    mediaPlayer.start();
    // Shows the times now rather than blank fields for the first 100 ms.
    long currentPosition = mediaPlayer.getCurrentPosition();
    this.durationText.setText("" + this.playbackTimes.formatTime(mediaPlayer.getDuration()));
    this.currentTimeText.setText("" + this.playbackTimes.formatTime(currentPosition));
    // The listener keeps this dialog's player rather than reading the field.
    this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(mediaPlayer));
    this.closeButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Stop and reset run only while playing. The loop is always removed and the player
        // released before dismiss.
        if (mediaPlayer.isPlaying()) {
          if (VoiceFolderAdapter.this.player != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
          }
        }
        VoiceFolderAdapter.this.handler.removeCallbacks(VoiceFolderAdapter.this.progressUpdater);
        mediaPlayer.release();
        dialog.dismiss();
      }
    });
    dialog.create();
    dialog.show();
  }

  /**
   * Follows the live list, so deletions show after notifyDataSetChanged.
   */
  public int getCount() {
    return this.files.size();
  }

  public Object getItem(int position) {
    return this.files.get(position);
  }

  /**
   * Ids are positions and shift after a deletion.
   */
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View view, ViewGroup group) {
    if (view == null) {
      // Uses a different row layout from the other adapters; inflating with a null parent drops
      // the root's layout params.
      view = LayoutInflater.from(this.activity).inflate(R.layout.creation_song_item, null);
    }
    this.shareButton = view.findViewById(R.id.myBirthdayId12);
    this.deleteButton = view.findViewById(R.id.myBirthdayId13);
    this.titleText = view.findViewById(R.id.myBirthdayId11);
    this.playButton = view.findViewById(R.id.myBirthdayId10);
    this.titleText.setText(new File(this.files.get(position)).getName());
    this.titleText.setSelected(true);
    this.shareButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        try {
          Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
              new File(VoiceFolderAdapter.this.files.get(position)));
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_SEND);
          intent.putExtra(Intent.EXTRA_STREAM, uri);
          // The grant lets the receiving app read the content Uri.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.setType("audio/*");
          activity.startActivity(Intent.createChooser(intent, "Share Audio"));
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    });
    this.deleteButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(VoiceFolderAdapter.this.activity,
            android.R.style.Theme_DeviceDefault_Light_Dialog);
        builder.setTitle("Delete...");
        builder.setMessage("Are you sure you want delete this?");
        // The position is captured when the row is bound, and the listener deletes that index only
        // if the user taps YES.
        builder.setPositiveButton("YES", new DeleteConfirmListener(VoiceFolderAdapter.this,
            position));
        builder.setNegativeButton("NO", new CancelClickListener());
        builder.show();
      }
    });
    this.titleText.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // The title and the play icon both open this row's player.
        VoiceFolderAdapter.this.showPlayerDialog(position);
      }
    });
    this.playButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        VoiceFolderAdapter.this.showPlayerDialog(position);
      }
    });
    return view;
  }
}

/*
 * Backs a list of audio file paths. Each row shows a file name with share, pick and play actions,
 * and play opens a modal dialog with a MediaPlayer, a seek bar and elapsed and total times. One
 * Handler reposts ProgressUpdater every 100 ms to refresh those dialog views from the player
 * field. SeekBarListener stops that loop while the user drags, seeks, then restarts it. The
 * player, seek bar and time views are fields shared by the dialog, the loop and the listener, so
 * the loop must be removed before its player is released.
 */
package app.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.pelvolix.name.recorder.files.FolderName2Screen;
import com.dralatro.video.act.PreviewScreen;

import storage.AppStorage;
import media.PlaybackTimes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class SongFolderAdapter extends BaseAdapter {
  public final Activity activity;
  /**
   * Holds the caller's list itself rather than a copy, so rows removed here are gone from the
   * caller's list too.
   */
  public final ArrayList<String> files;
  /**
   * These are reassigned on every getView call, so they point at whichever row was bound last;
   * each click listener captures its own position instead.
   */
  public ImageView playButton, shareButton, deleteButton;
  public TextView titleText;

  /**
   * Seeks the player it was built with when the finger lifts, and keeps the progress loop from
   * moving the thumb during the drag.
   */
  final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    MediaPlayer player;

    SeekBarListener(MediaPlayer mediaPlayer) {
      this.player = mediaPlayer;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
      // Stops the loop so its setProgress calls don't pull the thumb back while the finger is
      // down.
      SongFolderAdapter.this.handler.removeCallbacks(SongFolderAdapter.this.progressUpdater);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
      // Removing again before reposting keeps at most one loop callback queued, so a second loop
      // can't start.
      SongFolderAdapter.this.handler.removeCallbacks(SongFolderAdapter.this.progressUpdater);
      // playbackTimes turns the thumb's progress and the duration in milliseconds into the seek
      // target.
      this.player.seekTo(SongFolderAdapter.this.playbackTimes.progressToPosition(seekBar
          .getProgress(), this.player.getDuration()));
      SongFolderAdapter.this.handler.postDelayed(SongFolderAdapter.this.progressUpdater, 100);
    }
  }

  /**
   * Reads the player field each time it runs, so after showPlayerDialog swaps players it follows
   * the new one. It reschedules itself until removeCallbacks is called, and calling getDuration on
   * a released MediaPlayer throws IllegalStateException.
   */
  public final class ProgressUpdater implements Runnable {
    public ProgressUpdater() {
    }

    public void run() {
      long duration = SongFolderAdapter.this.player.getDuration();
      long currentPosition = SongFolderAdapter.this.player.getCurrentPosition();
      SongFolderAdapter.this.durationText.setText("" + SongFolderAdapter.this.playbackTimes
          .formatTime(duration));
      SongFolderAdapter.this.currentTimeText.setText("" + SongFolderAdapter.this.playbackTimes
          .formatTime(currentPosition));
      SongFolderAdapter.this.seekBar.setProgress(SongFolderAdapter.this.playbackTimes
          .getProgressPercentage(currentPosition, duration));
      // A 100 ms delay gives about ten refreshes a second.
      SongFolderAdapter.this.handler.postDelayed(this, 100);
    }
  }

  public SongFolderAdapter(Activity activity, ArrayList<String> files) {
    this.files = files;
    this.playbackTimes = new PlaybackTimes();
    this.activity = activity;
  }

  /**
   * Built without a Looper argument, so it posts to the looper of the thread that constructs the
   * adapter.
   */
  public final Handler handler = new Handler();

  public final ProgressUpdater progressUpdater = new ProgressUpdater();

  public TextView closeButton;
  public final PlaybackTimes playbackTimes;
  public SeekBar seekBar;

  public TextView durationText;
  public TextView currentTimeText;

  /**
   * Released and replaced by a new player on every showPlayerDialog call.
   */
  public MediaPlayer player = new MediaPlayer();

  /**
   * position must be valid in both files and FolderName2Screen.songFiles: the title is read from
   * the second list and the audio from the first.
   */
  public final void showPlayerDialog(final int position) {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    // The old player is freed before the swap. The field has to name the new player before the
    // loop's first tick, because the loop reads it.
    this.player.release();
    this.player = mediaPlayer;
    final Dialog dialog = new Dialog(this.activity);
    // It has to be requested before setContentView.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.player_song_dialog);
    // Back and outside taps can't close the dialog, so the close button is the only path that
    // removes the loop and frees the player.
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
    this.titleText.setText(new File(FolderName2Screen.songFiles.get(position)).getName());
    this.handler.postDelayed(this.progressUpdater, 100);
    // Set before the data source and prepare.
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    try {
      mediaPlayer.setDataSource(this.activity, Uri.parse(this.files.get(position)));
      // prepare() is synchronous, so start() below only runs on a ready player; any exception from
      // setDataSource or prepare lands in the catch.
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
    // Fills both times at once so the fields aren't blank until the first tick 100 ms later.
    long currentPosition = mediaPlayer.getCurrentPosition();
    this.durationText.setText("" + this.playbackTimes.formatTime(mediaPlayer.getDuration()));
    this.currentTimeText.setText("" + this.playbackTimes.formatTime(currentPosition));
    // The listener is bound to this dialog's player directly, not to the field.
    this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(mediaPlayer));
    this.closeButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Stop and reset happen only while playing. The loop is removed and the player released in
        // every case before dismiss, so it stops writing to this dialog's views.
        if (mediaPlayer.isPlaying()) {
          if (SongFolderAdapter.this.player != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
          }
        }
        SongFolderAdapter.this.handler.removeCallbacks(SongFolderAdapter.this.progressUpdater);
        mediaPlayer.release();
        dialog.dismiss();
      }
    });
    dialog.create();
    dialog.show();
  }

  /**
   * The count follows the live list, so removals show up after notifyDataSetChanged.
   */
  public int getCount() {
    return this.files.size();
  }

  public Object getItem(int position) {
    return this.files.get(position);
  }

  /**
   * Ids are plain positions, so they shift when an earlier entry is removed.
   */
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View view, ViewGroup group) {
    if (view == null) {
      // Inflates only when no recycled row is given; with a null parent the layout's root layout
      // params are not applied.
      view = LayoutInflater.from(this.activity).inflate(R.layout.folder_song_item, null);
    }
    this.shareButton = view.findViewById(R.id.myBirthdayId12);
    this.deleteButton = view.findViewById(R.id.myBirthdayId13);
    this.titleText = view.findViewById(R.id.myBirthdayId11);
    this.playButton = view.findViewById(R.id.myBirthdayId10);
    this.titleText.setText(new File(this.files.get(position)).getName());
    // Selection lets the title scroll as a marquee if the layout enables one.
    this.titleText.setSelected(true);
    this.shareButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        try {
          // The authority must match a FileProvider declared for this package. getUriForFile
          // throws for a path outside that provider's configured roots, and the catch rethrows it
          // unchecked.
          Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
              new File(SongFolderAdapter.this.files.get(position)));
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_SEND);
          intent.putExtra(Intent.EXTRA_STREAM, uri);
          // So the receiving app can read the content Uri.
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
        File fileToDelete = new File(SongFolderAdapter.this.files.get(position));
        // Files of 512 bytes or less are treated as broken and removed, from the list too.
        if (fileToDelete.length() <= 512) {
          fileToDelete.delete();
          // Removes by index, then notifies so the list redraws from the shorter data.
          SongFolderAdapter.this.files.remove(position);
          SongFolderAdapter.this.notifyDataSetChanged();
          new AlertDialog.Builder(SongFolderAdapter.this.activity,
              android.R.style.Theme_DeviceDefault_Light_Dialog).setTitle(R.string
              .slideshow_txt13).setMessage(R.string.slideshow_txt18).setPositiveButton(R.string
              .slideshow_txt14, null).setCancelable(false).show();
          // Returns so the screen stays open behind the alert.
          return;
        }
        // Copy the chosen file to temp.mp3 and return it to the calling screen.
        PreviewScreen.tempAudioFile = new File(SongFolderAdapter.this.files.get(position));
        // Creates the temp folder when it is missing; the result of mkdirs is ignored.
        AppStorage.getTempDir(SongFolderAdapter.this.activity).mkdirs();
        File tempFile = new File(AppStorage.getTempDir(SongFolderAdapter.this.activity), "temp.mp3");
        if (tempFile.exists()) {
          AppStorage.deleteFile(tempFile);
        }
        try (FileInputStream fileInputStream = new FileInputStream(PreviewScreen.tempAudioFile);
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
          // Copies in 1 KB chunks: a 2500-byte file takes reads of 1024, 1024 and 452 bytes, then
          // read returns -1 and the loop ends.
          byte[] buffer = new byte[1024];
          while (true) {
            int read = fileInputStream.read(buffer);
            if (read <= 0) {
              break;
            }
            fileOutputStream.write(buffer, 0, read);
          }
        } catch (FileNotFoundException e) {
          // Any failure is rethrown unchecked after try-with-resources has closed both streams, so
          // setResult and finish don't run.
          throw new RuntimeException(e);
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
        // The result Uri is the original path, not temp.mp3.
        SongFolderAdapter.this.activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.parse
            (SongFolderAdapter.this.files.get(position))));
        // Finishing delivers the RESULT_OK intent to the activity that started this one.
        SongFolderAdapter.this.activity.finish();
      }
    });
    this.titleText.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Tapping the title and tapping the play icon both open the player for this row.
        SongFolderAdapter.this.showPlayerDialog(position);
      }
    });
    this.playButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        SongFolderAdapter.this.showPlayerDialog(position);
      }
    });
    return view;
  }
}

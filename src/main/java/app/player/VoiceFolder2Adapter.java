/*
 * Shows audio file paths as rows with share, pick and play actions; play opens a modal dialog that
 * plays the file and tracks it on a seek bar. The dialog's views and the current player live in
 * fields that ProgressUpdater reads every 100 ms through one Handler. SeekBarListener stops that
 * loop for a drag, seeks, then reposts it. The loop must always be removed before the player it
 * reads is released, which the prepare-failure path and the close button both do.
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
import com.pelvolix.name.recorder.files.FolderVoice2Screen;
import com.dralatro.video.act.PreviewScreen;

import storage.AppStorage;
import media.PlaybackTimes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class VoiceFolder2Adapter extends BaseAdapter {
  public final Activity activity;
  /**
   * This is the caller's own list, not a copy, so removals here change it for the caller too.
   */
  public final ArrayList<String> files;
  /**
   * Overwritten each time getView runs, so they end up referring to the last row bound; the
   * listeners use their own captured position.
   */
  public ImageView playButton, shareButton, deleteButton;
  public TextView titleText;

  /**
   * Holds the dialog's player and seeks it when the drag ends, keeping the progress loop idle
   * meanwhile.
   */
  final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    MediaPlayer player;

    SeekBarListener(MediaPlayer mediaPlayer) {
      this.player = mediaPlayer;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
      // Pauses the loop so it can't reset the thumb while the user drags.
      VoiceFolder2Adapter.this.handler.removeCallbacks(VoiceFolder2Adapter.this.progressUpdater);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
      // Clearing before the repost below leaves a single queued callback, so no second loop
      // starts.
      VoiceFolder2Adapter.this.handler.removeCallbacks(VoiceFolder2Adapter.this.progressUpdater);
      // playbackTimes maps the bar's progress and the player's duration in milliseconds to the
      // seek target.
      this.player.seekTo(VoiceFolder2Adapter.this.playbackTimes.progressToPosition(seekBar
          .getProgress(), this.player.getDuration()));
      VoiceFolder2Adapter.this.handler.postDelayed(VoiceFolder2Adapter.this.progressUpdater, 100);
    }
  }

  /**
   * Uses the player field at run time, so it follows whichever player showPlayerDialog installed
   * last. It reposts itself until removed, and it must not run against a released MediaPlayer,
   * where getDuration throws IllegalStateException.
   */
  public final class ProgressUpdater implements Runnable {
    public ProgressUpdater() {
    }

    public void run() {
      long duration = VoiceFolder2Adapter.this.player.getDuration();
      long currentPosition = VoiceFolder2Adapter.this.player.getCurrentPosition();
      VoiceFolder2Adapter.this.durationText.setText("" + VoiceFolder2Adapter.this.playbackTimes
          .formatTime(duration));
      VoiceFolder2Adapter.this.currentTimeText.setText("" + VoiceFolder2Adapter.this.playbackTimes
          .formatTime(currentPosition));
      VoiceFolder2Adapter.this.seekBar.setProgress(VoiceFolder2Adapter.this.playbackTimes
          .getProgressPercentage(currentPosition, duration));
      // A 100 ms delay means roughly ten view updates a second.
      VoiceFolder2Adapter.this.handler.postDelayed(this, 100);
    }
  }

  public VoiceFolder2Adapter(Activity activity, ArrayList<String> files) {
    this.files = files;
    this.playbackTimes = new PlaybackTimes();
    this.activity = activity;
  }

  /**
   * With no Looper given, it posts to the looper of the thread that creates the adapter.
   */
  public final Handler handler = new Handler();

  public final ProgressUpdater progressUpdater = new ProgressUpdater();

  public TextView closeButton;
  public final PlaybackTimes playbackTimes;
  public SeekBar seekBar;

  public TextView durationText;
  public TextView currentTimeText;

  /**
   * Released and replaced with a new player each time showPlayerDialog runs.
   */
  public MediaPlayer player = new MediaPlayer();

  /**
   * position indexes both files, for the audio, and FolderVoice2Screen.voiceFiles, for the title,
   * so it must be in range for both.
   */
  public final void showPlayerDialog(final int position) {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    // The old player is released before the field is set to the new one, which the loop reads on
    // its next tick.
    this.player.release();
    this.player = mediaPlayer;
    final Dialog dialog = new Dialog(this.activity);
    // It must come before setContentView.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.player_song_dialog);
    // The dialog ignores Back and outside taps, leaving the close button as the only path that
    // stops the loop and releases the player.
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
    this.titleText.setText(new File(FolderVoice2Screen.voiceFiles.get(position)).getName());
    this.handler.postDelayed(this.progressUpdater, 100);
    // Set before the data source and prepare.
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    try {
      mediaPlayer.setDataSource(this.activity, Uri.parse(this.files.get(position)));
      // prepare() blocks until the source is ready, so start() below has a prepared player;
      // failures from setDataSource or prepare go to the catch.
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
    // Shows both times at once instead of waiting 100 ms for the first loop tick.
    long currentPosition = mediaPlayer.getCurrentPosition();
    this.durationText.setText("" + this.playbackTimes.formatTime(mediaPlayer.getDuration()));
    this.currentTimeText.setText("" + this.playbackTimes.formatTime(currentPosition));
    // This listener keeps this dialog's player, not the field, which a later dialog may replace.
    this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(mediaPlayer));
    this.closeButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Stop and reset only while playing. The loop is removed and the player released either
        // way before dismiss.
        if (mediaPlayer.isPlaying()) {
          if (VoiceFolder2Adapter.this.player != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
          }
        }
        VoiceFolder2Adapter.this.handler.removeCallbacks(VoiceFolder2Adapter.this.progressUpdater);
        mediaPlayer.release();
        dialog.dismiss();
      }
    });
    dialog.create();
    dialog.show();
  }

  /**
   * The count reads the live list, so entries removed here disappear after notifyDataSetChanged.
   */
  public int getCount() {
    return this.files.size();
  }

  public Object getItem(int position) {
    return this.files.get(position);
  }

  /**
   * Ids equal positions and shift when an earlier item is removed.
   */
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View view, ViewGroup group) {
    if (view == null) {
      // Inflates only when no row is recycled; a null parent means the root's layout params are
      // dropped.
      view = LayoutInflater.from(this.activity).inflate(R.layout.folder_song_item, null);
    }
    this.shareButton = view.findViewById(R.id.myBirthdayId12);
    this.deleteButton = view.findViewById(R.id.myBirthdayId13);
    this.titleText = view.findViewById(R.id.myBirthdayId11);
    this.playButton = view.findViewById(R.id.myBirthdayId10);
    this.titleText.setText(new File(this.files.get(position)).getName());
    // Selected so the title can marquee if the layout allows it.
    this.titleText.setSelected(true);
    this.shareButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        try {
          // The authority has to match a FileProvider declared for this package; a path outside
          // its roots makes getUriForFile throw, and that is rethrown unchecked.
          Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
              new File(VoiceFolder2Adapter.this.files.get(position)));
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_SEND);
          intent.putExtra(Intent.EXTRA_STREAM, uri);
          // The grant lets the chosen app read the content Uri.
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
        File fileToDelete = new File(VoiceFolder2Adapter.this.files.get(position));
        // Files of 512 bytes or less are treated as broken and removed, from the list too.
        if (fileToDelete.length() <= 512) {
          fileToDelete.delete();
          // Removes by index and notifies so the rows redraw from the shorter list.
          VoiceFolder2Adapter.this.files.remove(position);
          VoiceFolder2Adapter.this.notifyDataSetChanged();
          new AlertDialog.Builder(VoiceFolder2Adapter.this.activity,
              android.R.style.Theme_DeviceDefault_Light_Dialog).setTitle(R.string
              .slideshow_txt13).setMessage(R.string.slideshow_txt18).setPositiveButton(R.string
              .slideshow_txt14, null).setCancelable(false).show();
          // Stops here, leaving the screen open behind the alert.
          return;
        }
        // Copy the chosen file to temp.mp3 and return it to the calling screen.
        PreviewScreen.tempAudioFile = new File(VoiceFolder2Adapter.this.files.get(position));
        // Ensures the temp folder exists; the result of mkdirs is not checked.
        AppStorage.getTempDir(VoiceFolder2Adapter.this.activity).mkdirs();
        File tempFile = new File(AppStorage.getTempDir(VoiceFolder2Adapter.this.activity), "temp.mp3");
        if (tempFile.exists()) {
          AppStorage.deleteFile(tempFile);
        }
        try (FileInputStream fileInputStream = new FileInputStream(PreviewScreen.tempAudioFile);
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
          // Copies in 1024-byte reads: 3000 bytes take 1024, 1024 and 952, then -1 ends the loop.
          byte[] buffer = new byte[1024];
          while (true) {
            int read = fileInputStream.read(buffer);
            if (read <= 0) {
              break;
            }
            fileOutputStream.write(buffer, 0, read);
          }
        } catch (FileNotFoundException e) {
          // Either error is rethrown unchecked once both streams are closed, so no result is set
          // and the activity stays open.
          throw new RuntimeException(e);
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
        // The data Uri is the source path, not temp.mp3.
        VoiceFolder2Adapter.this.activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.parse
            (VoiceFolder2Adapter.this.files.get(position))));
        // Finishing hands the RESULT_OK intent back to the activity that launched this one.
        VoiceFolder2Adapter.this.activity.finish();
      }
    });
    this.titleText.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // The title and the play icon both open this row's player.
        VoiceFolder2Adapter.this.showPlayerDialog(position);
      }
    });
    this.playButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        VoiceFolder2Adapter.this.showPlayerDialog(position);
      }
    });
    return view;
  }
}

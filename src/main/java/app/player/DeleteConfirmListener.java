package app.player;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/**
 * Deletes the file at a row position and removes that entry from the adapter's list.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  public final VoiceFolderAdapter adapter;

  public DeleteConfirmListener(VoiceFolderAdapter creationSongAdapter, int i) {
    this.adapter = creationSongAdapter;
    this.position = i;
  }

  public final int position;

  public void onClick(DialogInterface dialogInterface, int i) {
    VoiceFolderAdapter creationSongAdapter = this.adapter;
    File file = new File(creationSongAdapter.files.get(this.position));
    if (file.exists()) {
      file.delete();
    }
    // The position is an int, so this removes by index. Later entries shift down and are rebound
    // with new positions.
    creationSongAdapter.files.remove(this.position);
    creationSongAdapter.notifyDataSetChanged();
    Toast.makeText(creationSongAdapter.activity, "File Deleted...", Toast.LENGTH_SHORT).show();
    if (creationSongAdapter.files.size() == 0) {
      Toast.makeText(creationSongAdapter.activity, "No Image Found..", Toast.LENGTH_SHORT).show();
    }
  }
}

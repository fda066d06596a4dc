/*
 * Handles the YES button of a delete prompt. It deletes the file at the stored position if it
 * exists, then removes that entry from the adapter's list even when the file was already gone,
 * redraws the list, and shows a second toast once the list is empty.
 */
package app.player;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  public final VoiceFolderAdapter adapter;

  public DeleteConfirmListener(VoiceFolderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public final int position;

  public void onClick(DialogInterface dialogInterface, int which) {
    File file = new File(adapter.files.get(this.position));
    if (file.exists()) {
      file.delete();
    }
    adapter.files.remove(this.position);
    adapter.notifyDataSetChanged();
    Toast.makeText(adapter.activity, "File Deleted...", Toast.LENGTH_SHORT).show();
    if (adapter.files.size() == 0) {
      Toast.makeText(adapter.activity, "No Image Found..", Toast.LENGTH_SHORT).show();
    }
  }
}

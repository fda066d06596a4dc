/*
 * Runs when the delete dialog's YES button is pressed. It deletes the file at the held position if
 * it exists, removes that path from the adapter's list, refreshes the list and confirms with a
 * toast.
 */
package app.player;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public final class DeleteSongClickListener implements DialogInterface.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;

    public DeleteSongClickListener(SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        File file = new File(adapter.songPaths.get(position));
        if (file.exists()) {
            file.delete();
        }
        // The path is removed from the list even if the file was already gone from disk.
        adapter.songPaths.remove(position);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.activity, "File Deleted...", Toast.LENGTH_SHORT).show();
        if (adapter.songPaths.size() == 0) {
            Toast.makeText(adapter.activity, "No Image Found..", Toast.LENGTH_SHORT).show();
        }
    }
}

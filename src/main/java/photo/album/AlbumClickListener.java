package photo.album;

import android.view.View;

import model.ImageItem;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumSelectAdapter owner;
    public final String albumName;

    @Override
    public final void onClick(View view) {
        // The selection lives on the application, so every reader of selectedBucket sees it; the
        // whole list is redrawn to move the checkmark.
        // Update selected album name
        owner.app.selectedBucket = albumName;

        // Notify listener if exists
        if (owner.listener != null) {
            owner.listener.onDataChanged();
        }

        // Refresh adapter display
        owner.notifyDataSetChanged();
    }

    public AlbumClickListener(AlbumSelectAdapter owner, String albumName, ImageItem imageItem) {
        this.owner = owner;
        this.albumName = albumName;
    }
}

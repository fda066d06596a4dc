/*
 * Handles a tap on a photo tile: it adds the photo to the application's selectedImages, raises its
 * selectionCount, redraws its row and calls the adapter's optional listener. Two checks can reject
 * the tap first, each with a toast.
 */
package photo.album;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import model.ImageItem;

public final class PhotoAddClickListener implements View.OnClickListener {
    public final PhotoSelectAdapter adapter;
    public final PhotoSelectAdapter.PhotoViewHolder holder;
    public final ImageItem photo;
    public final int position;

    @Override
    public final void onClick(View view) {
        Drawable drawable = holder.thumbnail.getDrawable();
        // A null drawable means no image was loaded into the thumbnail, so the photo is not added.
        if (drawable == null) {
            Toast.makeText(adapter.app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }

        // Only a size of exactly 1 blocks the add; with 0 photos chosen the tap goes through, and
        // with 1 it shows the toast.
        if (adapter.app.selectedImages.size() == 1) {
            Toast.makeText(adapter.app, "Only One Photo Allow!", Toast.LENGTH_LONG).show();
            return;
        }

        adapter.app.selectedImages.add(photo);

        // selectionCount is the badge PhotoSelectAdapter draws, so the row update below shows the
        // new number.
        photo.selectionCount++;

        // Update UI
        adapter.notifyItemChanged(position);

        // Notify listener
        // The listener is optional; without it only the row update runs.
        if (adapter.listener != null) {
            adapter.listener.onDataChanged();
        }
    }

    public PhotoAddClickListener(PhotoSelectAdapter adapter, PhotoSelectAdapter.PhotoViewHolder holder, ImageItem photo, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.photo = photo;
        this.position = position;
    }
}

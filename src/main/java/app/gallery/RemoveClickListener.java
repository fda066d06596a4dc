package app.gallery;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.dralatro.video.act.AlbumScreen;

import model.ImageItem;

/**
 * Removes one image from the selection on the album screen, then notifies the listener and
 * refreshes every row.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final AlbumSelectAdapter adapter;
    public final ImageItem item;
    public final int position;

    public RemoveClickListener(AlbumSelectAdapter adapter, ImageItem item, int position) {
        this.position = position;
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    @SuppressLint({"ShowToast"})
    public void onClick(View view) {
        AlbumScreen activity = adapter.activity;
        // An edit-mode selection of three or fewer keeps its images, as its hidden remove buttons
        // say; a tap that reaches a row before it is rebound only shows the warning.
        if (activity.isEditMode && adapter.app.selectedImages.size() <= 3) {
            Toast.makeText(activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.isEditMode) {
            MyApp1 app = adapter.app;
            // Only in edit mode, currentIndex moves to one before the removed slot, floored at 0.
            app.currentIndex = Math.min(app.currentIndex, Math.max(0, this.position - 1));
        }
        adapter.app.removeImage(this.position);
        if (adapter.listener != null) {
            adapter.listener.onChanged();
        }
        int size = adapter.app.selectedImages.size();
        // The warning appears once an edit-mode selection is down to three images, whose remove
        // buttons then hide.
        boolean tooFew = size <= 3 && activity.isEditMode;
        if (tooFew) {
            Toast.makeText(activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        adapter.notifyDataSetChanged();
    }
}

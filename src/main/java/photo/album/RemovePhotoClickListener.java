/*
 * Removes the photo at the bound position from the application's selected list, pulls
 * app.currentIndex back in edit mode, calls the optional listener, shows a warning when three or
 * fewer images remain in edit mode, and redraws the whole list.
 */
package photo.album;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.dralatro.status1.activity.Export2Screen;

import model.ImageItem;

public final class RemovePhotoClickListener implements View.OnClickListener {
    public final AddPhotoAdapter adapter;
    public final ImageItem photo;
    public final int position;

    @SuppressLint({"ShowToast"})
    @Override
    public final void onClick(View view) {
        MyApp1 app = adapter.app;
        app.selectedImages.indexOf(photo);
        if (Export2Screen.editMode) {
            // For example, removing position 4 with currentIndex 5 gives min(5, 3) = 3; removing
            // position 0 gives max(0, -1) = 0, so currentIndex becomes 0.
            app.currentIndex = Math.min(app.currentIndex, Math.max(0, position - 1));
        }
        // Removal goes by the position captured at bind time, not by the photo object.
        app.removeImage(position);
        if (adapter.listener != null) {
            adapter.listener.onDataChanged();
        }
        // The check runs after removal; with 4 images in edit mode, removing one leaves 3 and
        // shows the toast.
        boolean needsMinimumImages = app.selectedImages.size() <= 3 && Export2Screen.editMode;
        if (needsMinimumImages) {
            Toast.makeText(adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        adapter.notifyDataSetChanged();
    }

    public RemovePhotoClickListener(AddPhotoAdapter adapter, ImageItem photo, int position) {
        this.adapter = adapter;
        this.photo = photo;
        this.position = position;
    }
}

/*
 * Removes the image at the bound position from app.selectedImages, sets the images-changed flag
 * and rebinds the whole list.
 */
package app.gallery;

import android.view.View;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;

import model.ImageItem;

public final class ThumbClickListener implements View.OnClickListener {
    public final SelectImageAdapter adapter;
    public final int position;

    public ThumbClickListener(SelectImageAdapter adapter, int position, ImageItem item) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MyApp1 app = this.adapter.app;
        // Caps currentIndex at the slot before the removed one: currentIndex 5 with position 3
        // becomes min(5, 2) = 2, and position 0 gives 0.
        app.currentIndex = Math.min(app.currentIndex, Math.max(0, this.position - 1));
        MyApp1.imagesChanged = true;
        this.adapter.app.removeImage(this.position);
        this.adapter.notifyDataSetChanged();
    }
}

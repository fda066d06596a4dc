/*
 * Adds a tapped album image to app.selectedImages, refreshes that row's count and notifies the
 * adapter's listener; the add is refused while the thumbnail has no drawable. The same ImageItem
 * can be added more than once, and each add is a separate list entry.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import model.ImageItem;

public final class ImageClickListener implements View.OnClickListener {
    public final AlbumImageAdapter adapter;
    public final AlbumImageAdapter.AlbumImageViewHolder holder;
    public final ImageItem image;
    public final int position;

    public  ImageClickListener(AlbumImageAdapter adapter, AlbumImageAdapter.AlbumImageViewHolder holder, ImageItem image, int position) {
        this.adapter=adapter;
        this.holder=holder;
        this.image=image;
        this.position=position;
    }
    @Override
    public void onClick(View view)
    {
       Drawable drawable= holder.thumbnail.getDrawable();
        // An image view with no drawable, because loading has not finished or did not succeed,
        // stops the add with a toast.
        if ( drawable== null)
        {
           
            Toast.makeText(adapter.app,"Image currpted or not support.",Toast.LENGTH_LONG).show();
            return;
        }
       
        adapter.app.selectedImages.add(image);
        // selectionCount rises with every add, and the album grid shows it next to the image.
        image.selectionCount++;
        // Only this row is rebound, so its count label shows the new number.
        adapter.notifyItemChanged(position);
        if (adapter.listener != null) 
            {
                adapter.listener.onChanged();
            }
    }
}

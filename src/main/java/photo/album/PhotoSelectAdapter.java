/*
 * Shows the photos of the bucket named by app.selectedBucket as a grid. Both getItemCount and
 * onBindViewHolder look the bucket up on every call, so changing selectedBucket and then notifying
 * the adapter swaps the grid's contents. Each tile shows its image and a badge with its
 * selectionCount, and binds a PhotoAddClickListener that gets the holder and position so it can
 * check the loaded image at tap time.
 */
package photo.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import model.ImageItem;

public final class PhotoSelectAdapter extends RecyclerView.Adapter {

    public final RequestManager glide;
    public final MyApp1 app;
    public final LayoutInflater inflater;
    public OnDataChangedListener<Object> listener;

    public PhotoSelectAdapter(Activity activity) {
        this.app = MyApp1.instance;
        this.inflater = LayoutInflater.from(activity);
        this.glide = Glide.with(activity.getApplicationContext());
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        // The position indexes the current bucket directly and must stay below getItemCount for
        // that bucket.
        ImageItem imageItem = app.getImagesForBucket(app.selectedBucket).get(position);

        // setSelected(true) is what lets a TextView set to marquee ellipsizing scroll its text.
        photoViewHolder.count.setSelected(true);
        // A count of 0 shows no text, and a count of 2 shows "2".
        photoViewHolder.count.setText(imageItem.selectionCount == 0 ? "" : String.valueOf(imageItem.selectionCount));
        glide.load(imageItem.path).into(photoViewHolder.thumbnail);

        // A new listener is built on each bind, so a recycled holder always carries the photo and
        // position it currently shows.
        PhotoAddClickListener clickListener = new PhotoAddClickListener(this, photoViewHolder, imageItem, position);
        photoViewHolder.selectOverlay.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.album2_video_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        // The bucket is read again on each call, so the count follows the current selection.
        return app.getImagesForBucket(app.selectedBucket).size();
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final TextView count;
        public final ImageView thumbnail;
        public final View root;
        public final View selectOverlay;

        public PhotoViewHolder(View view) {
            super(view);
            this.root = view;
            // These view IDs are the ones AlbumSelectAdapter uses for its thumbnail, text and
            // overlay.
            this.thumbnail = view.findViewById(R.id.myBirthday2Id80);
            this.count = view.findViewById(R.id.myBirthday2Id83);
            this.selectOverlay = view.findViewById(R.id.myBirthday2Id82);
        }
    }
}

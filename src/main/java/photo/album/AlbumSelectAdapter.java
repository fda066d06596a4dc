/*
 * Lists the application's image bucket names, sorted case-insensitively; each row shows the first
 * image of its bucket and a checkbox ticked when the name equals app.selectedBucket. The names are
 * copied once in the constructor, so buckets added later appear only in a newly built adapter.
 * Tapping a row goes through AlbumClickListener, which stores the bucket on the app, calls the
 * optional listener and redraws the list. Building the adapter also selects the first bucket, so
 * readers of selectedBucket have a value at once.
 */
package photo.album;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import model.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class AlbumSelectAdapter extends RecyclerView.Adapter {

    public final RequestManager glide;
    public final MyApp1 app;
    public LayoutInflater inflater;
    public final ArrayList<String> albumNames;
    public OnDataChangedListener<Object> listener;

    public AlbumSelectAdapter(Activity activity) {
        this.app = MyApp1.instance;
        this.albumNames = new ArrayList<String>(app.imageBuckets.keySet());
        this.glide = Glide.with(activity.getApplicationContext());
        // Sorting comes before the default pick, so the first bucket is the alphabetically first
        // one; "apps" sorts before "Camera" here, while a case-sensitive compare would put it
        // after.
        Collections.sort(albumNames, new CaseInsensitiveComparator());
        try {
            // With no buckets the constructor shows a toast and returns early, leaving inflater
            // null and selectedBucket unchanged; getItemCount is then 0, so no holder is created.
            if (albumNames.size() == 0) {
                Toast.makeText(activity, "Please try again after you've downloaded a few photos to your phone.", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        app.selectedBucket = albumNames.get(0);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
        String albumName = albumNames.get(position);
        // get(0) requires every listed bucket to hold at least one image.
        ImageItem imageItem = app.getImagesForBucket(albumName).get(0);

        albumViewHolder.title.setSelected(true);
        // The title text comes from the image's bucketName, not from the map key.
        albumViewHolder.title.setText(imageItem.bucketName);
        glide.load(imageItem.path).into(albumViewHolder.thumbnail);

        // The tick is recomputed on every bind, so the full redraw after a tap moves it to the new
        // bucket.
        albumViewHolder.checkBox.setChecked(albumName.equals(app.selectedBucket));
        AlbumClickListener albumClickListener = new AlbumClickListener(this, albumName, imageItem);
        albumViewHolder.selectOverlay.setOnClickListener(albumClickListener);
    }

    @Override
    public final int getItemCount() {
        return this.albumNames.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AlbumViewHolder(inflater.inflate(R.layout.album3_video_item, viewGroup, false));
    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final ImageView thumbnail;
        public final TextView title;
        public final View root;
        public final View selectOverlay;

        public AlbumViewHolder(View view) {
            super(view);
            this.root = view;
            this.checkBox = view.findViewById(R.id.myBirthday2Id81);
            this.thumbnail = view.findViewById(R.id.myBirthday2Id80);
            this.title = view.findViewById(R.id.myBirthday2Id83);
            this.selectOverlay = view.findViewById(R.id.myBirthday2Id82);
        }
    }

    public final class CaseInsensitiveComparator implements Comparator<String> {
        @Override
        public final int compare(String first, String second) {
            return first.compareToIgnoreCase(second);
        }
    }
}

/*
 * Lists the images of the album named by the shared selectedBucket, each with a thumbnail and a
 * count of how many times it has been added to the selection. Item count and rows both come from
 * getImagesForBucket(selectedBucket) on each call, so a new bucket shows on the next notify. Taps
 * on a row's check view go to ImageClickListener, which adds the image and reports through
 * listener.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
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

public final class AlbumImageAdapter extends RecyclerView.Adapter {
	public final MyApp1 app ;
    public final LayoutInflater inflater;
    public final RequestManager glide;
    public Callback<Object> listener;
    
    public AlbumImageAdapter(Context context) {
        app=MyApp1.instance;
        inflater = LayoutInflater.from(context);
                this.glide = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // The bucket is looked up again on every call; binding uses the same lookup, so both
        // follow selectedBucket as it stands at that moment.
        return app.getImagesForBucket(app.selectedBucket).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AlbumImageViewHolder imageHolder = (AlbumImageViewHolder) holder;
        ImageItem item = app.getImagesForBucket(app.selectedBucket).get(position);
        TextView countText = imageHolder.countText;
        countText.setSelected(true);
        String countLabel = "";
        // A count of zero leaves the label empty rather than showing "0"; an image added twice
        // shows "2".
        int count = item.selectionCount;
        if (count != 0) {
            countLabel = String.valueOf(count);
        }
        countText.setText(countLabel);
        glide.load(item.path).into(imageHolder.thumbnail);
        // A new listener per bind captures this position and item, replacing whatever listener a
        // recycled holder carried.
        ImageClickListener clickListener = new ImageClickListener(this, imageHolder, item, position);
        imageHolder.checkBox.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.folder2_video_item, parent, false);
        return new AlbumImageViewHolder(itemView);
    }

    public final class AlbumImageViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView thumbnail;
        public final TextView countText;
        public final View checkBox;

        public AlbumImageViewHolder(View view) {
            super(view);
            this.rootView=view;
            thumbnail = view.findViewById(R.id.myBirthday2Id78);
            countText = view.findViewById(R.id.myBirthday2Id79);
            checkBox = view.findViewById(R.id.myBirthday2Id65);
        }
    }
}

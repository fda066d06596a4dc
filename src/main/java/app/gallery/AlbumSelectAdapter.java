/*
 * Shows the images chosen so far, app.selectedImages, each with a remove button handled by
 * RemoveClickListener. While allLoaded is false the list is padded with 20 rows of view type 1
 * that bind invisible; once it is set, the count equals the selection size. In the album screen's
 * edit mode the remove buttons hide when three or fewer images remain. RemoveClickListener reports
 * changes through this adapter's listener.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.AlbumScreen;

import java.util.ArrayList;

import model.ImageItem;

public final class AlbumSelectAdapter extends RecyclerView.Adapter {
    public final AlbumScreen activity;
    public final MyApp1 app;
    public final LayoutInflater inflater;
    public final RequestManager glide;
    public boolean allLoaded = false;
    public Callback<Object> listener;

    public AlbumSelectAdapter(AlbumScreen activity) {
        this.activity = activity;
        this.app = MyApp1.instance;
        this.inflater = LayoutInflater.from(activity);
        this.glide = Glide.with(activity);
    }

    // Until allLoaded is set, 20 hidden placeholder rows follow the images
    @Override
    public int getItemCount() {
        if (this.allLoaded) {
            return this.app.selectedImages.size();
        }
        // With 7 selected images this gives 27 rows until allLoaded is set.
        return this.app.selectedImages.size() + 20;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks padding rows: positions at or past the selection size, and only while
        // allLoaded is false. With 5 images, positions 5 to 24 are type 1.
        if (!this.allLoaded) {
            int size = this.app.selectedImages.size();
            if (position >= size) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumSelectViewHolder holder = (AlbumSelectViewHolder) viewHolder;
        int viewType = this.getItemViewType(position);
        View itemRoot = holder.rootView;
        if (viewType == 1) {
            itemRoot.setVisibility(View.INVISIBLE);
        } else {
            itemRoot.setVisibility(View.VISIBLE);
            ImageItem image;
            ArrayList<ImageItem> list = app.selectedImages;
            // A position past the list binds an empty ImageItem instead of throwing, and its path
            // is passed to Glide as it is.
            if (list.size() <= position) {
                image = new ImageItem();
            } else {
                image = list.get(position);
            }
            this.glide.load(image.path).into(holder.thumbnail);
            boolean hide = false;
            ImageView removeButton = holder.removeButton;
            // With 3 images in edit mode the button hides; with 4 it shows. Outside edit mode it
            // is shown for every row.
            if (app.selectedImages.size() <= 3 && this.activity.isEditMode) {
                hide = true;
            }
            if (hide) {
                removeButton.setVisibility(View.GONE);
            } else {
                removeButton.setVisibility(View.VISIBLE);
            }
            // The listener captures the bound position, which RemoveClickListener passes to
            // removeImage before calling notifyDataSetChanged so every row rebinds with its new
            // position.
            RemoveClickListener clickListener = new RemoveClickListener(this, image, position);
            removeButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View itemView = this.inflater.inflate(R.layout.select_video_item, recyclerView, false);
        AlbumSelectViewHolder selectViewHolder = new AlbumSelectViewHolder(itemView);
        // Whatever visibility is set here, onBindViewHolder sets it again on every bind.
        if (getItemViewType(viewType) == 1) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        return selectViewHolder;
    }

    public final class AlbumSelectViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView thumbnail;
        public final ImageView removeButton;
        public final View selectView;

        public AlbumSelectViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbnail = view.findViewById(R.id.myBirthday2Id63);
            this.removeButton = view.findViewById(R.id.myBirthday2Id98);
            this.selectView = view.findViewById(R.id.myBirthday2Id65);
        }
    }
}

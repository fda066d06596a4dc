/*
 * Shows the application's shared selectedImages list as photo tiles, followed by twenty invisible
 * filler rows unless showAllItems is set. Each visible tile loads its image with Glide and binds a
 * RemovePhotoClickListener for its position; that listener reads app, activity and listener back
 * from this adapter. Whether the remove button shows depends on the static Export2Screen.editMode
 * and the list size, so both must be current when rows bind.
 */
package photo.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.status1.activity.Export2Screen;

import model.ImageItem;

import java.util.ArrayList;

public final class AddPhotoAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final RequestManager glide;
    public final MyApp1 app;
    public final LayoutInflater inflater;
    public OnDataChangedListener<Object> listener;
    /**
     * While false, getItemCount adds 20 rows and getItemViewType gives type 1 to every position
     * past the end of the list.
     */
    public boolean showAllItems = false;

    public AddPhotoAdapter(Activity activity) {
        this.activity = activity;
        this.app = MyApp1.instance;
        this.inflater = LayoutInflater.from(activity);
        this.glide = Glide.with(activity.getApplicationContext());
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int position) {
        PlaceholderViewHolder holder = (PlaceholderViewHolder) viewHolder;
        int itemViewType = getItemViewType(position);
        View view = holder.root;
        if (itemViewType != 1) {
            view.setVisibility(View.VISIBLE);
            ArrayList<ImageItem> images = app.selectedImages;
            // The size check keeps an index past the list from throwing; a new ImageItem is loaded
            // instead.
            ImageItem item = position < images.size() ? images.get(position) : new ImageItem();
            glide.load(item.path).into(holder.photo);
            // Removal is hidden while editing with three or fewer images
            boolean hideRemove = !(app.selectedImages.size() > 3 || !Export2Screen.editMode);

            // For example, with editMode on and 3 images the button is gone; with 4 images, or
            // with editMode off, it shows.
            if (hideRemove) {
                holder.removeButton.setVisibility(View.GONE);
            } else {
                holder.removeButton.setVisibility(View.VISIBLE);
            }

            // The listener keeps this bind's position, and the notifyDataSetChanged it triggers
            // rebinds every row with fresh positions.
            holder.removeButton.setOnClickListener(new RemovePhotoClickListener(this, item, position));
            return;
        }
        // Type 1 rows keep their place in the layout but draw nothing.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.album5_video_item, viewGroup, false);
        PlaceholderViewHolder holder = new PlaceholderViewHolder(view);
        // onBindViewHolder sets visibility again for every row, so this value lasts only until the
        // row is bound.
        if (getItemViewType(viewType) == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    @Override
    public final int getItemCount() {
        ArrayList<ImageItem> images = app.selectedImages;
        if (showAllItems) {
            return images.size();
        }
        // For example, 5 images give 25 rows, and positions 5 to 24 are type 1.
        return images.size() + 20;
    }

    @Override
    public final int getItemViewType(int position) {
        return !showAllItems && position >= app.selectedImages.size() ? 1 : 0;
    }

    public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final ImageView removeButton;
        public final View overlay;
        public final View root;

        public PlaceholderViewHolder(View view) {
            super(view);
            this.root = view;
            this.photo = view.findViewById(R.id.myBirthday2Id90);
            this.removeButton = view.findViewById(R.id.myBirthday2Id91);
            this.overlay = view.findViewById(R.id.myBirthday2Id82);
        }
    }
}

/*
 * Shows app.selectedImages as numbered thumbnails, each with a remove button handled by
 * ThumbClickListener. The count is read from the shared list on every call, so after a removal and
 * notifyDataSetChanged the rows rebind with new positions and 1-based labels. The remove buttons
 * hide when two or fewer images remain.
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

import java.util.ArrayList;

import model.ImageItem;

public final class SelectImageAdapter extends RecyclerView.Adapter {
    public final MyApp1 app;
    public final LayoutInflater inflater;
    public final RequestManager glide;

    public SelectImageAdapter(Context context) {
        this.app = MyApp1.instance;
        this.inflater = LayoutInflater.from(context);
        this.glide = Glide.with(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SelectImageViewHolder imageHolder = (SelectImageViewHolder) holder;
        ImageItem item;
        imageHolder.rootView.setVisibility(View.VISIBLE);
        ArrayList<ImageItem> list = this.app.selectedImages;
        // A position past the list binds an empty ImageItem instead of throwing.
        if (list.size() <= position) {
            item = new ImageItem();
        } else {
            item = list.get(position);
        }
        this.glide.load(item.path).into(imageHolder.thumbnail);
        int count = this.getItemCount();
        ImageView removeButton = imageHolder.removeButton;
        // The choice uses the list total, not this row: with 2 images every button hides, with 3
        // every button shows.
        if (count <= 2) {
            removeButton.setVisibility(View.GONE);
        } else {
            removeButton.setVisibility(View.VISIBLE);
        }
        // Labels are 1-based, so position 0 shows "1".
        String indexLabel = String.valueOf(position + 1);
        imageHolder.indexText.setText(indexLabel);
        imageHolder.indexText.setVisibility(View.VISIBLE);
        // The listener captures this bind's position; a removal calls notifyDataSetChanged, so
        // every row rebinds with its shifted position.
        ThumbClickListener clickListener = new ThumbClickListener(this, position, item);
        removeButton.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return this.app.selectedImages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.select_video_item, parent, false);
        SelectImageViewHolder viewHolder = new SelectImageViewHolder(itemView);
        itemView.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    public final class SelectImageViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView indexText;
        public final ImageView thumbnail;
        public final ImageView removeButton;

        public SelectImageViewHolder(View view) {
            super(view);
            rootView = view;
            indexText = view.findViewById(R.id.myBirthday3Id1);
            // The index text starts hidden in every holder. Binding sets its text and shows it.
            indexText.setVisibility(View.INVISIBLE);
            thumbnail = view.findViewById(R.id.myBirthday2Id63);
            removeButton = view.findViewById(R.id.myBirthday2Id98);
        }
    }
}

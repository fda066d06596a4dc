/*
 * Adapts ShareItem paths to video_folder_item rows in a RecyclerView. Each row shows the file's
 * name and a thumbnail that Glide loads from the same path. On every bind, a ShareClickListener
 * built from this adapter and the row's position is attached to the row.
 */
package app.gallery;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.File;
import java.util.ArrayList;

import model.ShareItem;

/**
 * The list of saved videos; a tap opens the video in the share screen through ShareClickListener.
 */
public final class ShareController extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<ShareItem> items;
    public int position;
    public CountDownTimer timer;

    public ShareController(Activity activity, ArrayList<ShareItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.video_folder_item, parent, false);
        // An anonymous ViewHolder is enough because binding looks up the child views on itemView
        // each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the last path segment is shown, so /videos/clip.mp4 appears as clip.mp4, while
        // Glide loads the thumbnail from the full path.
        String path = this.items.get(position).path;
        ((TextView) holder.itemView.findViewById(R.id.video_name)).setText(new File(path).getName());
        Glide.with(this.activity).load(path).into((ImageView) holder.itemView.findViewById(R.id.video_thumb));
        // Replaced on each bind, so a recycled row passes its current position rather than the one
        // it was first bound to.
        holder.itemView.setOnClickListener(new ShareClickListener(this, position));
    }
}

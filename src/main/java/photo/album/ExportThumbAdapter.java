/*
 * Shows a strip of image slots from a list of file paths, decoding each non-empty path into its
 * thumbnail and hiding the thumbnail for an empty string. Tapping a slot runs
 * ExportSelectClickListener, which writes Export2Screen.currentIndex and redraws the screen's
 * shared adapter, so the frame moves to the tapped slot. The context passed in must be an
 * Export2Screen, because that listener casts it back.
 */
package photo.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.status1.activity.Export2Screen;

import java.util.ArrayList;

/**
 * The highlighted frame follows the static Export2Screen.currentIndex, not any state kept in this
 * adapter.
 */
public final class ExportThumbAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The constructor replaces this empty list, and getItemCount still treats null as zero rows.
     */
    public ArrayList<String> paths = new ArrayList<>();

    public ExportThumbAdapter(Export2Screen screen, ArrayList<String> paths) {
        super();
        this.context = screen;
        // The list is kept by reference, so changes made by its owner show after the next notify.
        this.paths = paths;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ThumbViewHolder holder = (ThumbViewHolder) viewHolder;

        // Load bitmap for thumbnail if path exists, else hide thumbnail
        String currentPath = paths.get(position);
        // An empty string marks an unfilled slot; for example, paths ["a.jpg", ""] show one
        // thumbnail and one empty slot.
        if (!paths.get(position).equals("")) {
            // The file is decoded at full size with default options on each bind; decodeFile
            // returns null for a file it cannot decode, which leaves the view blank but visible.
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(currentPath, new BitmapFactory.Options()));
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
        }

        // Show frame if selected, else hide
        int selectedPos = Export2Screen.currentIndex;
        FrameLayout frame = holder.selectedFrame;
        // Exactly one row shows the frame, the one whose position equals currentIndex.
        if (selectedPos == position) {
            frame.setVisibility(View.VISIBLE);
        } else {
            frame.setVisibility(View.GONE);
        }

        // Set click listener for selection
        ExportSelectClickListener selectListener = new ExportSelectClickListener(this, position);
        // The listener carries the bound position, and that position becomes the next
        // currentIndex.
        holder.itemView.setOnClickListener(selectListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThumbViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.album4_video_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        if (this.paths != null) {
            return this.paths.size();
        }
        return 0;
    }

    public final class ThumbViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final FrameLayout selectedFrame;
        public final FrameLayout container;

        public ThumbViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.myBirthday2Id86);
            this.container = view.findViewById(R.id.myBirthday2Id88);
            TextView title = view.findViewById(R.id.myBirthday2Id85);
            ImageView icon = view.findViewById(R.id.myBirthday2Id84);
            this.selectedFrame = view.findViewById(R.id.myBirthday2Id87);
        }
    }
}

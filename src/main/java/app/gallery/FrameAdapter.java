/*
 * Shows the frame choices on the preview screen: a "no frame" entry (-1) followed by ten frame
 * drawables. A row is checked when its resource id equals app.selectedFrameId. A tap goes to
 * FrameClickListener, which updates that id, the screen's frame icon and the stored frame file,
 * then refreshes the old and new rows using selectedFrame.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.act.PreviewScreen;

public final class FrameAdapter extends RecyclerView.Adapter {
	public final PreviewScreen screen;
    /**
     * The position maps to a resource id; index 0 holds -1, the no-frame entry, so there are 11
     * rows.
     */
    public final int[] frameResIds = {-1, R.drawable.frame01, R.drawable.frame02, R.drawable.frame03, R.drawable.frame04, R.drawable.frame05, R.drawable.frame06, R.drawable.frame07, R.drawable.frame08, R.drawable.frame09, R.drawable.frame10};
    /**
     * Position of the last chosen row, kept by FrameClickListener so that row can be refreshed; it
     * starts at 0, the no-frame entry.
     */
    public int selectedFrame = 0;
    public final MyApp1 app;
    public final LayoutInflater inflater;
   

    public FrameAdapter(PreviewScreen screen) {
        this.screen = screen;
        this.app =MyApp1.instance ;
        this.inflater = LayoutInflater.from(screen);
        Glide.with(screen);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        int frameResId = this.frameResIds[position];
        frameViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this.app).load(frameResId).into(frameViewHolder.thumbnail);
        // The checked state is read from the shared selectedFrameId, not from selectedFrame.
        boolean selected = frameResId == this.screen.app.selectedFrameId;
        frameViewHolder.checkBox.setChecked(selected);
        // Each bind gives the row a listener that holds its resource id and position.
        FrameClickListener clickListener = new FrameClickListener(this, frameResId, position);
        frameViewHolder.selectView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return frameResIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View itemView = inflater.inflate(R.layout.gallery_video_item, recyclerView, false);
        return new FrameViewHolder(itemView);
    }
    public final class FrameViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final CheckBox checkBox;
        public final ImageView thumbnail;
        public final View selectView;

        public FrameViewHolder(View view) {
            super(view);
            rootView=view;
            checkBox = view.findViewById(R.id.myBirthday2Id64);
            thumbnail = view.findViewById(R.id.myBirthday2Id63);
            TextView nameText = view.findViewById(R.id.myBirthday2Id66);
            selectView = view.findViewById(R.id.myBirthday2Id65);
        }
    }
}

/*
 * Shows an int array of drawable resource ids as grid cells, each a plain ImageView one third of
 * the screen width tall. Items are the ids themselves, and item ids are the positions.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One square cell per drawable id, for the grid screens.
 */
public final class FrameGridAdapter extends BaseAdapter {
    public final Activity activity;
    public final int[] imageIds;

    public FrameGridAdapter(Activity activity, int[] imageIds) {
        this.activity = activity;
        this.imageIds = imageIds;
    }

    @Override
    public final int getCount() {
        return imageIds.length;
    }

    @Override
    public final Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            // Example: a 1080-pixel-wide screen gives cells 360 pixels tall, while MATCH_PARENT
            // lets the column set the width.
            int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Set on every call, reused cells included, so a recycled view never keeps its old
        // picture.
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}

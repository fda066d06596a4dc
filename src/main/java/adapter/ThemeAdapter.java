/*
 * Feeds a grid of theme thumbnails, each loaded by Glide from a URL string in imageUrls. A tap on
 * any cell starts Preview2Screen with that cell's position in the "position" extra. Building the
 * adapter also hides ThemeScreen's static loading animation and text, so ThemeScreen must have set
 * those views first, and the adapter must be created on the main thread because it changes views.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralatro.status1.activity.Preview2Screen;
import com.dralatro.status1.activity.ThemeScreen;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.util.ArrayList;

/**
 * The status-theme grid: one thumbnail a theme. A tap opens the theme's preview with its index in
 * the ThemeCatalog lists.
 */
public final class ThemeAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Held by reference, so a later change to this list shows only after the grid is told its data
     * changed.
     */
    public final ArrayList<String> imageUrls;

    public ThemeAdapter(Activity activity, ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        // The catalogue has arrived, so the loading animation gives way to the grid.
        ThemeScreen.loadingAnimation.cancelAnimation();
        ThemeScreen.loadingAnimation.setVisibility(View.GONE);
        ThemeScreen.loadingText.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Reuses the cell the grid offers back; only a missing cell is inflated.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.magic_theme_item, parent, false);
        }
        ImageView thumbnail = view.findViewById(R.id.themeItemImage);
        // Glide replaces any earlier load aimed at the same ImageView, so a recycled cell does not
        // end up showing the previous thumbnail.
        Glide.with(activity).load(imageUrls.get(position)).into(thumbnail);
        // A new listener is set on every bind, so a recycled cell opens the position it now shows,
        // not the one it was first built for.
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Preview2Screen.class);
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        });
        return view;
    }
}

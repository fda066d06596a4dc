/*
 * Fills a RecyclerView of app rows from the static ExitAppList lists. Each row is inflated from
 * item_ads, gets its icon from Glide with a loader placeholder and its name as title. A click
 * listener bound with the row's position opens that row's store link. The activity passed in is
 * used by Glide and by AdsItemClickListener to start intents.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.Exit_act;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

/**
 * One row per entry in ExitAppList.names; ExitAppList.iconUrls and ExitAppList.storeLinks are read
 * at the same positions, so all three lists must keep the same length and order.
 */
public final class AdsAdapter extends RecyclerView.Adapter {
    /**
     * AdsItemClickListener starts its view intent through this activity, so it has to stay alive
     * while rows can still be clicked.
     */
    public final Activity activity;

    public AdsAdapter(Exit_act exitScreen) {
        this.activity = exitScreen;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        return new AdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false));
    }

    @Override
    public final int getItemCount() {
        return ExitAppList.names.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
        // Glide is tied to the activity's lifecycle, and ads_loader stays visible until the icon
        // has loaded.
        Glide.with(activity).load(ExitAppList.iconUrls.get(position)).placeholder(R.drawable.ads_loader).into(adsViewHolder.image);
        adsViewHolder.title.setText(ExitAppList.names.get(position));
        // Each bind makes a new listener that captures this position, so a recycled row always
        // opens the link of the entry it currently shows.
        adsViewHolder.container.setOnClickListener(new AdsItemClickListener(this, position));
    }

    public final class AdsViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final ImageView image;
        public final TextView title;

        public AdsViewHolder(View itemView) {
            super(itemView);
            // The container, icon and title views are looked up once per holder, so binding a row
            // needs no further findViewById calls.
            this.container = itemView.findViewById(R.id.relAds1);
            this.image = itemView.findViewById(R.id.relAds3);
            this.title = itemView.findViewById(R.id.relAds2);
        }
    }
}

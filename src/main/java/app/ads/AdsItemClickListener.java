/*
 * Handles a tap on an app row by opening the stored link for the captured position with an
 * ACTION_VIEW intent. If no activity can handle that intent, the same string is appended to a Play
 * Store details URL and opened instead. A null link does nothing.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the entry stored in ExitAppList.storeLinks at the clicked position; the position is
 * captured when the row is bound.
 */
public final class AdsItemClickListener implements View.OnClickListener {
    public final AdsAdapter adapter;
    public final int position;

    public AdsItemClickListener(AdsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (ExitAppList.storeLinks.get(position) != null) {
            Uri uri = Uri.parse(ExitAppList.storeLinks.get(position));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                adapter.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // In this fallback the stored string is used as the value of the id query
                // parameter.
                StringBuilder sb = new StringBuilder("https://play.google.com/store/apps/details?id=");
                sb.append(ExitAppList.storeLinks.get(position));
                adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())));
            }
        }
    }
}

package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.i0_2;

/**
 * Opens the entry stored in i0_2.d at the clicked position; the position is captured when the row
 * is bound.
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
        AdsAdapter adapter = this.adapter;
        int i_ads = this.position;
        // A null entry makes the click do nothing.
        if (i0_2.d.get(i_ads) != null) {
            Uri uri = Uri.parse((String) i0_2.d.get(i_ads));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                adapter.activity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                Activity activity = adapter.activity;
                StringBuilder sb = new StringBuilder("https://play.google.com/store/apps/details?id=");
                sb.append((String) i0_2.d.get(i_ads));
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())));
            }
        }
    }
}

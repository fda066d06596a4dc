package photo.album;

import android.view.View;

import com.dralatro.status1.activity.Export2Screen;

public final class ExportSelectClickListener implements View.OnClickListener {
    public final ExportThumbAdapter adapter;
    public final int index;

    public ExportSelectClickListener(ExportThumbAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's context must be an Export2Screen or the cast throws.
        Export2Screen activity = (Export2Screen) adapter.context;
        // The tapped slot becomes the one the next crop fills; the shared thumbAdapter redraws every
        // frame over the filled slots.
        Export2Screen.currentIndex = index;
        ExportThumbAdapter thumbAdapter = Export2Screen.exportThumbAdapter;
        thumbAdapter.paths = Export2Screen.selectedPaths;
        thumbAdapter.notifyDataSetChanged();
    }
}

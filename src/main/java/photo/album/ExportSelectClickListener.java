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
        ExportThumbAdapter adapter = this.adapter;
        int selectedIndex = this.index;
        // The adapter's context must be an Export2Screen or the cast throws.
        Export2Screen activity = (Export2Screen) adapter.context;
        // Selection is a static on Export2Screen; the shared thumbAdapter gets thumbPaths again
        // and redraws every frame.
        Export2Screen.selectedIndex = selectedIndex;
        ExportThumbAdapter thumbAdapter = Export2Screen.thumbAdapter;
        thumbAdapter.paths = Export2Screen.thumbPaths;
        thumbAdapter.notifyDataSetChanged();
    }
}

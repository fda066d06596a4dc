package photo.album;

import android.view.View;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;

import model.ImageItem;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumSelectAdapter owner;
    public final String albumName;

    @Override
    public final void onClick(View view) {
        // The selection lives on the application, so every reader of selectedBucket sees it; the
        // whole list is redrawn to move the checkmark.
        AlbumSelectAdapter adapter = this.owner;
        String selectedAlbum = this.albumName;
        MyApp1 application = adapter.app;

        // Update selected album name
        application.selectedBucket = selectedAlbum;

        // Notify listener if exists
        OnDataChangedListener<Object> listenerRef = adapter.listener;
        if (listenerRef != null) {
            listenerRef.onDataChanged();
        }

        // Refresh adapter display
        adapter.notifyDataSetChanged();
    }

    public AlbumClickListener(AlbumSelectAdapter owner, String albumName, ImageItem imageItem) {
        this.owner = owner;
        this.albumName = albumName;
    }
}

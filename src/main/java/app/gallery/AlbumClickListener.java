/*
 * Handles a tap on an album row by storing the album name as the shared selectedBucket, notifying
 * the listener and rebinding every row so the checkbox moves to the new album.
 */
package app.gallery;

import android.view.View;

import model.ImageItem;

public final class AlbumClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final String albumName;

    public AlbumClickListener(FolderAdapter adapter, String albumName, ImageItem imageItem) {
        this.adapter=adapter;
        this.albumName=albumName;
    }
    @Override
   public void onClick(View view)
    {
        adapter.app.selectedBucket=this.albumName;
        if (adapter.listener != null) 
            {
                adapter.listener.onChanged();
            }
        adapter.notifyDataSetChanged();
    }


}

/*
 * The constructor sets a title from the file name first, then overwrites it from the MediaStore
 * query whenever a row with a title exists.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

/**
 * Title and artist of an audio file from its MediaStore row; without a row the title is the file
 * name without its extension and there is no subtitle.
 */
public class AudioFileInfo {
    public String title;
    public String subtitle;

    public AudioFileInfo(Context context, String path) {
        String name = new File(path).getName();
        // Only the last extension is stripped: song.live.mp3 gives song.live, and a name with no
        // dot stays whole.
        this.title = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        // The row is matched on the _data column equal to the full path; only the first match is
        // read.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "artist"}, "_data=?", new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (cursor.getString(0) != null) {
                    this.title = cursor.getString(0);
                }
                // The artist is taken even when it is null, so subtitle can be null even though a
                // row was found.
                this.subtitle = cursor.getString(1);
            }
            cursor.close();
        }
    }
}

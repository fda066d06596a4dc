/*
 * Every query rescans the folder tree, so a file copied in or removed under the root shows up at
 * once, without the media scan Android needs before such a file appears.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Android's media provider (MediaStore, authority "media"): the Images, Audio and
 * Video EXTERNAL_CONTENT_URI tables hold the real files under one folder tree (a file's bucket is
 * its parent folder) and the paths that callers insert. Rows live in an in-memory SQLite table per
 * kind that each query refreshes from the disk; durations and tags come from Debian's ffprobe.
 * The start and tests register it over a folder (src/test/java/mediastore/MediaStoreSetup).
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
            + " _display_name TEXT, title TEXT, mime_type TEXT, size INTEGER, date_added INTEGER,"
            + " datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT, duration INTEGER,"
            + " is_music INTEGER, album TEXT, artist TEXT";
    private static final Map<String, String> TYPES = Map.ofEntries(Map.entry("jpg", "image/jpeg"),
            Map.entry("jpeg", "image/jpeg"), Map.entry("png", "image/png"), Map.entry("gif", "image/gif"),
            Map.entry("webp", "image/webp"), Map.entry("bmp", "image/bmp"), Map.entry("mp3", "audio/mpeg"),
            Map.entry("m4a", "audio/mp4"), Map.entry("aac", "audio/aac"), Map.entry("ogg", "audio/ogg"),
            Map.entry("wav", "audio/x-wav"), Map.entry("mp4", "video/mp4"), Map.entry("3gp", "video/3gpp"),
            Map.entry("webm", "video/webm"), Map.entry("mkv", "video/x-matroska"));

    private final File root;
    private SQLiteDatabase db;

    public MediaStoreProvider(File root) {
        this.root = root;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String kind : new String[]{"images", "audio", "video"}) {
            db.execSQL("CREATE TABLE " + kind + " (" + COLUMNS + ")");
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String kind = kind(uri);
        scan(kind);
        if (uri.getPathSegments().size() > 3) {
            selection = DatabaseUtils.concatenateWhere("_id=?", selection);
            args = DatabaseUtils.appendSelectionArgs(new String[]{uri.getLastPathSegment()}, args);
        }
        return db.query(kind, projection, selection, args, null, null, sortOrder);
    }

    /** Adds a row for the file at values' _data (once per path) and returns its content Uri. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = add(kind(uri), new File(values.getAsString("_data")));
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(kind(uri), values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Only the row goes here, unlike Android's provider, which also deletes the file; a file
        // still on disk comes back with a new row on the next query's scan.
        return db.delete(kind(uri), selection, args);
    }

    @Override
    public String getType(Uri uri) {
        // A table Uri gives null here, unlike Android's provider, which returns a directory type
        // such as vnd.android.cursor.dir/image.
        return TYPES.get(extension(path(uri)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = path(uri);
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /** The file of an item Uri (external/images/media/ID); null for a table Uri or a missing row. */
    private String path(Uri uri) {
        if (uri.getPathSegments().size() <= 3) {
            return null;
        }
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** external/images/media[/id] names the table "images". */
    private static String kind(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() > 1 ? segments.get(1) : "";
        if (!kind.equals("images") && !kind.equals("audio") && !kind.equals("video")) {
            throw new IllegalArgumentException("Unknown media URI " + uri);
        }
        return kind;
    }

    private static String extension(String path) {
        return path == null ? "" : path.substring(path.lastIndexOf('.') + 1).toLowerCase();
    }

    private static String kindOf(File file) {
        String type = TYPES.getOrDefault(extension(file.getName()), "");
        return type.startsWith("image/") ? "images" : type.startsWith("audio/") ? "audio"
                : type.startsWith("video/") ? "video" : null;
    }

    /** Drops the rows whose file is gone and adds the files of this kind found under the root. */
    private void scan(String kind) {
        try (Cursor c = db.query(kind, new String[]{"_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!new File(c.getString(0)).exists()) {
                    db.delete(kind, "_data=?", new String[]{c.getString(0)});
                }
            }
        }
        List<File> found = new ArrayList<>();
        collect(root, kind, found);
        for (File file : found) {
            add(kind, file);
        }
    }

    private static void collect(File dir, String kind, List<File> found) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                collect(file, kind, found);
            } else if (kind.equals(kindOf(file))) {
                found.add(file);
            }
        }
    }

    private long add(String kind, File file) {
        String path = file.getAbsolutePath();
        try (Cursor c = db.query(kind, new String[]{"_id"}, "_data=?", new String[]{path}, null, null, null)) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        String name = file.getName();
        File parent = file.getAbsoluteFile().getParentFile();
        ContentValues row = new ContentValues();
        row.put("_data", path);
        row.put("_display_name", name);
        row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("mime_type", TYPES.get(extension(name)));
        row.put("size", file.length());
        row.put("date_added", file.lastModified() / 1000);
        // The file's modification time stands in for the capture time that Android reads from an
        // image's metadata.
        row.put("datetaken", file.lastModified());
        row.put("bucket_id", String.valueOf(parent.getPath().toLowerCase().hashCode()));
        row.put("bucket_display_name", parent.getName());
        row.put("is_music", kind.equals("audio") ? 1 : 0);
        row.put("duration", 0);
        if (!kind.equals("images")) {
            probe(file, row);
        }
        return db.insert(kind, null, row);
    }

    /** Reads the duration (ms) and the title, artist and album tags with ffprobe. */
    private static void probe(File file, ContentValues row) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration:format_tags=title,artist,album", "-of", "default=nw=1",
                    file.getPath()).redirectErrorStream(true).start();
            for (String line : new String(p.getInputStream().readAllBytes()).split("\n")) {
                String[] kv = line.replace("TAG:", "").split("=", 2);
                if (kv.length < 2) {
                    continue;
                }
                if (kv[0].equals("duration")) {
                    row.put("duration", (long) (Double.parseDouble(kv[1]) * 1000));
                } else {
                    row.put(kv[0].toLowerCase(), kv[1].trim());
                }
            }
        } catch (IOException | NumberFormatException e) {
            // no ffprobe or no duration: the row keeps duration 0
        }
    }
}

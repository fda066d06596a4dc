/*
 * Static folder locations. basePath and outputDir are computed once when the class loads, and
 * every work folder is a subfolder of getBaseDir. The getters only build File objects, so nothing
 * exists on disk until createFolder or another writer makes it. Several methods are aliases of one
 * another: getStorageRoot, getWorkDir, getTempAudioDir and getOutputDir each return another
 * getter's folder.
 */
package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * The app's folders. Finished videos go to the public Movies/birthdayVidoCard folder; work files
 * (themes, crops, frames, temporary audio) stay in the app's own external files folder.
 */
public final class AppStorage {
    /**
     * Computed when the class loads, so a later change of storage is not seen.
     */
    public static String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String folderName = "birthdayVidoCard";
    public static File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), folderName);
    /** Where the chosen theme's zip is unpacked. */
    public static File zipFolder;

    /** Root of the work folders (.tempZIP, .Crop, .frame.png). */
    public static File getBaseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is unavailable; the internal files
        // folder is used then.
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getStorageRoot(Context context) {
        return getBaseDir(context);
    }

    public static File getWorkDir(Context context) {
        return getBaseDir(context);
    }

    /** Temporary audio: temp.mp3 (the slideshow's song) and ffmpeg's concat list. */
    public static File getTempDir(Context context) {
        return new File(getBaseDir(context), "temp");
    }

    public static File getTempAudioDir(Context context) {
        return getTempDir(context);
    }

    /** The theme's own song. */
    public static File getSongDir(Context context) {
        return new File(getBaseDir(context), "song");
    }

    /** Audio the app writes: the looped song and the trimmed song. */
    public static File getMusicDir(Context context) {
        return new File(getBaseDir(context), "music");
    }

    public static File getOutputDir(Context context) {
        // This is the music folder, not outputDir.
        return getMusicDir(context);
    }

    /** Rendered slideshow frames. */
    public static File getFramesDir(Context context) {
        return new File(getBaseDir(context), "frames");
    }

    /**
     * The context is ignored; the library's constant path is returned.
     */
    public static String getFfmpegPath(Context context) {
        return RxFFmpegInvoke.FFMPEG_PATH;
    }

    /**
     * mkdirs also creates missing parent folders.
     */
    public static void createFolder(String path) {
        new File(path).mkdirs();
    }

    public static void deleteFile(File file) {
        // File.delete removes a file or an empty folder only.
        file.delete();
    }

    public static void delete(File file) {
        deleteFile(file);
    }

    public static void removeFile(File file) {
        deleteFile(file);
    }
}

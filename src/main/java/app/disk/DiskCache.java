/*
 * Disk cache contract: find a key's file, write one through a writer, clear everything.
 */
package app.disk;

import engine.DiskCacheWriter;
import load.Key;

import java.io.File;

public interface DiskCache {
    File getFile(Key key);

    interface Listener {
    }

    void clear();

    void put(Key key, DiskCacheWriter writer);
}

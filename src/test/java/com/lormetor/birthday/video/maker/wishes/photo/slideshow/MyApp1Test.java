/*
 * Runs the app's image loader against a MediaStore provider that reads a temporary folder tree.
 * The loader should group images by their parent folder, leave GIFs out and close its cursor.
 * cursors() must register the provider before loadImages() is called, because the resolver only
 * sends MediaStore queries to it once it is registered.
 */
package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mediastore.MediaStoreProvider;
import model.ImageItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class MyApp1Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Registers the MediaStore stand-in over the folder, keeping each cursor it hands out. */
    public static List<Cursor> cursors(File folder) {
        // The list is filled from inside query(), on whichever thread the loader uses, so every
        // add goes through a synchronized wrapper.
        List<Cursor> cursors = Collections.synchronizedList(new ArrayList<>());
        MediaStoreProvider provider = new MediaStoreProvider(folder) {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                // The superclass does the real folder scan. The override only records each cursor
                // so a test can check later that it was closed.
                Cursor cursor = super.query(uri, projection, selection, args, sortOrder);
                cursors.add(cursor);
                return cursor;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo gives the provider its context and authority before any query reaches it.
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        // From here on, resolver queries for the MediaStore authority land in this provider rather
        // than the empty Robolectric default.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
        return cursors;
    }

    @Test
    public void loadImagesGroupsByBucketWithoutGifs() throws IOException {
        File party = folder.newFolder("Party");
        File family = folder.newFolder("Family");
        new File(party, "cake.jpg").createNewFile();
        new File(party, "dance.gif").createNewFile();
        new File(family, "mum.png").createNewFile();
        new File(family, "dad.jpg").createNewFile();
        // The files are created before registering, so the provider sees the finished tree.
        List<Cursor> cursors = cursors(folder.getRoot());

        MyApp1.instance.loadImages();
        // The asserts run straight after the call with no looper idling, so the first cursor must
        // already be closed when loadImages() returns.
        assertTrue(cursors.get(0).isClosed());

        // Party and Family give two buckets. Party still gets a bucket because cake.jpg remains
        // after the GIF is dropped.
        assertEquals(2, MyApp1.instance.imageBuckets.size());
        int items = 0;
        for (ArrayList<ImageItem> bucket : MyApp1.instance.imageBuckets.values()) {
            for (ImageItem image : bucket) {
                // Each item's bucket name must match the folder that holds its file, for example
                // Family for mum.png.
                assertEquals(new File(image.path).getParentFile().getName(), image.bucketName);
                items++;
            }
        }
        // Four files were made and dance.gif is excluded, which leaves three.
        assertEquals(3, items);
    }
}

package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import mediastore.MediaStoreSetup;
import model.ImageItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApp1Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadImagesGroupsByBucketWithoutGifs() throws IOException {
        File party = folder.newFolder("Party");
        File family = folder.newFolder("Family");
        new File(party, "cake.jpg").createNewFile();
        new File(party, "dance.gif").createNewFile();
        new File(family, "mum.png").createNewFile();
        new File(family, "dad.jpg").createNewFile();
        MediaStoreSetup.register(folder.getRoot());

        MyApp1.instance.loadImages();

        assertEquals(2, MyApp1.instance.imageBuckets.size());
        int items = 0;
        for (ArrayList<ImageItem> bucket : MyApp1.instance.imageBuckets.values()) {
            for (ImageItem image : bucket) {
                assertEquals(new File(image.path).getParentFile().getName(), image.bucketName);
                items++;
            }
        }
        assertEquals(3, items);
    }
}

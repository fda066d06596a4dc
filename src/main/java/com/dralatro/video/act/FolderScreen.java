/*
 * Lists the mp4 files in the output folder, rebuilding the list on every resume so new exports and
 * deleted files show. The adapter works on this screen's own list, so each rebuild is followed by
 * a notify. MyApp1.fromFolder is set while this screen is open and cleared when it is left by
 * back.
 */
package com.dralatro.video.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralatro.video.views.EmptyRecyclerView;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.gallery.ShareController;
import model.ShareItem;
import storage.AppStorage;

/**
 * "My videos": the exported slideshows in the output folder, newest first. A tap opens one in
 * Share2Screen, whose back button returns here.
 */
public class FolderScreen extends AppCompatActivity {
    public final ArrayList<ShareItem> videos = new ArrayList<>();
    public ShareController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_folder_screen);
        setSupportActionBar(findViewById(R.id.myBirthday2Id93));
        setTitle(R.string.slideshow_folder_title);
        // Set here and cleared on back, so screens opened from this list can tell where they came
        // from.
        MyApp1.fromFolder = true;
        EmptyRecyclerView list = findViewById(R.id.video_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The controller keeps this same list instance, which is why onResume clears it and
        // refills it in place rather than replacing it.
        this.controller = new ShareController(this, this.videos);
        list.setEmptyView(findViewById(R.id.video_empty));
        list.setAdapter(this.controller);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.videos.clear();
        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty and the empty view shows.
        File[] files = AppStorage.outputDir.listFiles((dir, name) -> name.endsWith(".mp4"));
        if (files != null) {
            // Sorts by modification time, newest first.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                ShareItem item = new ShareItem();
                item.path = file.getAbsolutePath();
                this.videos.add(item);
            }
        }
        this.controller.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        MyApp1.fromFolder = false;
        Intent intent = new Intent(this, HomeScreen.class);
        // When HomeScreen is already on the stack, the activities above it are closed instead of a
        // new HomeScreen being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

/*
 * Builds the slideshow selection in the shared MyApp1.selectedImages. The three adapters read that
 * list, and their listeners refresh one another. The folder list refreshes the grid; a tap in the
 * grid refreshes the strip and the count; a removal from the strip refreshes the grid and the
 * count. Done checks the minimum number of photos and then starts ImageScreen. Opened from the
 * preview, the screen instead passes the preview's request on to ImageScreen, or answers it on
 * back.
 */
package com.dralatro.video.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import app.gallery.AlbumImageAdapter;
import app.gallery.AlbumSelectAdapter;
import app.gallery.FolderAdapter;

/**
 * Slideshow photo picker: the albums, the photos of the chosen album (a tap adds one to the
 * selection) and the selected strip with remove buttons. Done goes on to ImageScreen. Opened from
 * the preview (extra "extra_from_preview") it edits the slideshow, keeps at least three photos and
 * hands its result back to the preview.
 */
public class AlbumScreen extends AppCompatActivity {
    /**
     * Copied from MyApp1.isEditMode once, in onCreate. A later change to the static flag does not
     * reach a screen that is already open.
     */
    public boolean isEditMode;
    public boolean fromPreview;
    public MyApp1 app;
    public FolderAdapter folderAdapter;
    public AlbumImageAdapter imageAdapter;
    public AlbumSelectAdapter selectAdapter;
    public RecyclerView selectedList;
    public TextView countText;

    /**
     * The next opening of the picker edits an existing slideshow.
     */
    public static void enableEditMode() {
        // Nothing in this screen clears the static flag, so it stays on for every later opening
        // until other code resets it.
        MyApp1.isEditMode = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_album_screen);
        setSupportActionBar(findViewById(R.id.myBirthday2Id93));
        setTitle(R.string.slideshow_album_title);
        this.app = MyApp1.instance;
        this.isEditMode = MyApp1.isEditMode;
        // Only the presence of the extra counts; its value is never read.
        this.fromPreview = getIntent().hasExtra("extra_from_preview");
        // Photos are loaded once per process. Later openings reuse the buckets that are already
        // loaded.
        if (this.app.imageBuckets == null) {
            this.app.loadImages();
        }
        this.countText = findViewById(R.id.album_count);
        this.folderAdapter = new FolderAdapter(this);
        this.imageAdapter = new AlbumImageAdapter(this);
        this.selectAdapter = new AlbumSelectAdapter(this);
        this.selectAdapter.allLoaded = true;
        this.folderAdapter.listener = () -> this.imageAdapter.notifyDataSetChanged();
        this.imageAdapter.listener = () -> {
            this.selectAdapter.notifyDataSetChanged();
            // Scrolls to the newest selection, so the photo just added shows at the end of the
            // strip.
            this.selectedList.scrollToPosition(this.app.selectedImages.size() - 1);
            updateCount();
        };
        this.selectAdapter.listener = () -> {
            this.imageAdapter.notifyDataSetChanged();
            updateCount();
        };
        RecyclerView albums = findViewById(R.id.album_list);
        albums.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        albums.setAdapter(this.folderAdapter);
        RecyclerView images = findViewById(R.id.album_images);
        images.setLayoutManager(new GridLayoutManager(this, 3));
        images.setAdapter(this.imageAdapter);
        this.selectedList = findViewById(R.id.album_selected);
        this.selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.selectedList.setAdapter(this.selectAdapter);
        updateCount();
    }

    /**
     * Called after every change to the selection and on resume, so the label follows the shared
     * list.
     */
    public final void updateCount() {
        this.countText.setText(getString(R.string.slideshow_album_count, this.app.selectedImages.size()));
    }

    /**
     * The fewest photos the slideshow can go on with: three when editing, otherwise two (one
     * change of slide).
     */
    public final int minimumImages() {
        return this.isEditMode ? 3 : 2;
    }

    public final void goToImages() {
        // For example, while editing with two photos the toast asks for three and the screen stays
        // open.
        if (this.app.selectedImages.size() < minimumImages()) {
            Toast.makeText(this, getString(R.string.slideshow_album_min, minimumImages()), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, ImageScreen.class);
        if (this.fromPreview) {
            // ImageScreen answers the preview's request 102 directly.
            intent.putExtra("extra_from_preview", true);
            // With this flag, the result that ImageScreen sets goes to the activity that started
            // this screen. finish then takes this screen off the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (this.fromPreview) {
            // The preview waits for its result; it keeps the photos as they now are.
            setResult(RESULT_OK);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selection is shared across the app and may have changed on another screen, so both
        // lists and the count are redrawn.
        this.imageAdapter.notifyDataSetChanged();
        this.selectAdapter.notifyDataSetChanged();
        updateCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_view_1, menu);
        // The inflated menu is shared with other screens; only the item with id myBirthday5Id2
        // stays here, and it acts as Done.
        menu.removeItem(R.id.myBirthday5Id1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.myBirthday5Id2) {
            goToImages();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

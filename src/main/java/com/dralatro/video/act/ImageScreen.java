/*
 * Activity for arranging the selected images in a two-column grid backed by SelectImageAdapter. A
 * long-press drag, handled by ImageTouchCallback, reorders MyApp1.selectedImages in place and then
 * rebinds every cell. onCreate sets MyApp1.selectingImages to true, and goToPreview sets it back
 * to false before either returning RESULT_OK to a caller that passed extra_from_preview or
 * starting PreviewScreen fresh. A collapsible adaptive banner is loaded only when a network is
 * available, and its pause, resume and destroy follow the activity lifecycle. The action-bar title
 * is saved in onSaveInstanceState and restored in onCreate.
 */
package com.dralatro.video.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.gallery.SelectImageAdapter;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;
import com.dralatro.video.views.EmptyRecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;


public class ImageScreen extends AppCompatActivity {
    public AdView adView;
    public SelectImageAdapter imageAdapter;
    /**
     * True when the starting intent carries extra_from_preview, whatever its value; it decides
     * whether goToPreview returns a result or starts PreviewScreen.
     */
    public boolean fromPreview = false;
    public MyApp1 myApp;
    public EmptyRecyclerView imageRecyclerView;
    public FrameLayout adContainer;
    /**
     * Inner class instance, so the callback reaches this activity's adapter and myApp fields
     * directly.
     */
    public final ImageTouchCallback touchCallback = new ImageTouchCallback();

    public final class ImageTouchCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Dragging is allowed in all four directions because items sit in a grid; the swipe
            // flags are 0, so a swipe never starts and onSwiped stays empty.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        /**
         * Moves the dragged photo to its new place in the selection.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            // Remove then insert shifts the items between the two positions: with [A, B, C, D],
            // moving 0 to 2 removes A to give [B, C, D], then inserts it at 2 for [B, C, A, D].
            myApp.selectedImages.add(toPosition, myApp.selectedImages.remove(fromPosition));
            // Only the move is reported here; the full rebind happens once, in clearView, when the
            // drag ends.
            imageAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /**
         * Rebinds after a drag, so the numbers and remove buttons match the new order.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void goToPreview() {
        // The flag is cleared on both paths, before the activity finishes.
        this.myApp.selectingImages = false;
        if (this.fromPreview) {
            // When opened from the preview, control returns to that caller instead of starting a
            // new PreviewScreen.
            setResult(RESULT_OK);
            finish();
            return;
        }
        Intent intent = new Intent(this, PreviewScreen.class);
        // PreviewScreen starts with CLEAR_TASK and CLEAR_TOP, and this screen finishes after it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // From the preview, back acts like the done action so the caller gets RESULT_OK; otherwise
        // the default back runs and myApp.selectingImages keeps the value set in onCreate.
        if (this.fromPreview) {
            goToPreview();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_image2_screen);
        this.fromPreview = getIntent().hasExtra("extra_from_preview");
        this.myApp = MyApp1.instance;
        // Set on every creation, including recreation after a configuration change.
        this.myApp.selectingImages = true;
        try {
            if (MyApp1.isNetworkAvailable(this)) {
                this.adContainer = findViewById(R.id.ad_view_container);
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.banner_collapse));
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // Before the first layout pass the container can report width 0, so the screen
                // width is used instead: 1080 px at density 2.625 gives an adaptive banner 411 dp
                // wide.
                float adWidthPixels = this.adContainer.getWidth();
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density)));
                Bundle extras = new Bundle();
                // The collapsible extra asks the ad SDK for a banner that can collapse, anchored
                // at the bottom.
                extras.putString("collapsible", "bottom");
                this.adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(extras).build());
                this.adContainer.addView(this.adView);
            }
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
        setSupportActionBar(findViewById(R.id.myBirthday2Id93));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowHomeEnabled(false);
        }
        // A fresh start uses the default title string; after recreation the title saved by
        // onSaveInstanceState is reused.
        if (savedInstanceState == null) {
            String title = getResources().getString(R.string.slideshow_txt29);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        } else {
            String savedTitle = (String) savedInstanceState.getCharSequence("actionBarTitle");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(savedTitle);
            }
        }
        this.imageRecyclerView = findViewById(R.id.myBirthday3Id50);
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        this.imageAdapter = new SelectImageAdapter(this);
        this.imageRecyclerView.setLayoutManager(gridLayoutManager);
        this.imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.imageRecyclerView.setEmptyView(findViewById(R.id.myBirthday3Id51));
        this.imageRecyclerView.setAdapter(this.imageAdapter);
        // Attach the touch helper to the list, so a long press drags a photo to a new place
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this.touchCallback);
        itemTouchHelper.attachToRecyclerView(this.imageRecyclerView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_view_1, menu);
        // myBirthday5Id1 is removed from the inflated menu; selecting myBirthday5Id2 leads to
        // goToPreview in onOptionsItemSelected.
        menu.removeItem(R.id.myBirthday5Id1);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Ad errors on destroy and pause are swallowed so the calls to super still run.
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.myBirthday5Id2) {
            // super still runs after goToPreview, so the item also reaches the default handling.
            goToPreview();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Every cell is rebound each time the screen returns to the foreground; each step is
            // skipped while its field is null, and any exception is rethrown.
            if (this.imageAdapter != null) {
                this.imageAdapter.notifyDataSetChanged();
            }
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When there is no action bar the app name is saved instead, so a recreated onCreate finds
        // a title under this key.
        String key = "actionBarTitle";
        if (getSupportActionBar() != null) {
            outState.putCharSequence(key, getSupportActionBar().getTitle());
        } else {
            outState.putCharSequence(key, getString(R.string.app_name));
        }
        super.onSaveInstanceState(outState);
    }
}

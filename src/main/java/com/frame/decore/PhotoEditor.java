/*
 * Builds a picture from layered views in one square FrameLayout: the gallery photo, the template
 * image the subclass sets, and StickerViews added for text and stickers. The buttons start the
 * photo picker, Act_Font or a sticker dialog, and onActivityResult tells the two results apart by
 * request code. The stickers list mirrors the StickerViews in editorFrame, and selectSticker uses
 * it to keep at most one of them in edit mode. Save calls the subclass's export, whose task must
 * be started on the UI thread so that onPreExecute can draw the frame.
 */
package com.frame.decore;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import adapters.FrameGridAdapter;
import bitmapholder.CachedBitmapHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * What the four editors (Act_Frame2, Act_Cake2, Act_Cake_Maker, Act_Message2) share: a square
 * canvas with a gallery photo under the chosen template, text from Act_Font and stickers on top,
 * saved as a JPEG into Pictures/birthdayVidoCard. Each editor names its template and runs its own
 * export task and timer.
 */
public abstract class PhotoEditor extends Activity {
    /**
     * Request codes that onActivityResult uses to tell the picker result from the text result.
     */
    public static final int PICK_PHOTO = 1;
    public static final int ADD_TEXT = 2;

    public FrameLayout editorFrame;
    public ImageView photoView;
    public ImageView templateView;
    /**
     * Holds exactly the StickerViews added to editorFrame; addSticker and onDelete change both
     * together.
     */
    public final ArrayList<StickerView> stickers = new ArrayList<>();

    /** Starts the editor's export task. */
    public abstract void export();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_editor);
        editorFrame = findViewById(R.id.editorFrame);
        photoView = findViewById(R.id.editorPhoto);
        templateView = findViewById(R.id.editorTemplate);
        // Square as wide as the screen, where StickerView centres new stickers.
        editorFrame.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        findViewById(R.id.btnEditorPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The chooser lets the user pick which app supplies the image.
                startActivityForResult(Intent.createChooser(intent, "Select photo"), PICK_PHOTO);
            }
        });
        findViewById(R.id.btnEditorText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before launching, so a value left from an earlier visit is not added if
                // this visit ends without Done.
                CachedBitmapHolder.image = null;
                startActivityForResult(new Intent(PhotoEditor.this, Act_Font.class), ADD_TEXT);
            }
        });
        findViewById(R.id.btnEditorSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(PhotoEditor.this).setTitle("Stickers")
                        .setAdapter(new FrameGridAdapter(PhotoEditor.this, GridDrawables.stickerIds), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the row index, and the adapter was built from the same
                                // stickerIds array, so rows and drawables line up.
                                addSticker(BitmapFactory.decodeResource(getResources(), GridDrawables.stickerIds[which]));
                            }
                        }).show();
            }
        });
        findViewById(R.id.btnEditorSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data or URI, leaves the current photo unchanged.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                photoView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                // Any failure while opening or decoding shows a toast instead of crashing;
                // try-with-resources closes the stream either way.
                Toast.makeText(this, "Couldn't open photo", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == ADD_TEXT && CachedBitmapHolder.image != null) {
            // Only Done fills the holder, and it ends Act_Font with RESULT_OK.
            addSticker(CachedBitmapHolder.image);
            // Cleared after use so a later result without new text cannot add the same bitmap
            // again.
            CachedBitmapHolder.image = null;
        }
    }

    public final void addSticker(Bitmap bitmap) {
        // final, so the listener's onDelete can remove this exact view from both the list and the
        // frame.
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.StickerListener() {
            @Override
            public void onChanged(StickerView stickerView) {
                selectSticker(stickerView);
            }

            @Override
            public void onDelete() {
                stickers.remove(sticker);
                editorFrame.removeView(sticker);
            }

            @Override
            public void onEdit() {
            }
        });
        // MATCH_PARENT makes each sticker view cover the whole editor frame.
        editorFrame.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        stickers.add(sticker);
        // A newly added sticker becomes the only one in edit mode.
        selectSticker(sticker);
    }

    /** Only the given sticker shows its border and handles; null hides them all. */
    public final void selectSticker(StickerView selected) {
        for (StickerView sticker : stickers) {
            sticker.setInEdit(sticker == selected);
        }
    }

    /**
     * Base class of the editors' export tasks. On the UI thread it shows the progress dialog and
     * draws the canvas without handles; in the background it writes the picture. The editor's
     * task takes the returned path on to its timer.
     */
    public abstract static class ExportTask extends AsyncTask<Void, Void, String> {
        public final PhotoEditor editor;
        public final String name;
        public ProgressDialog progressDialog;
        public Bitmap bitmap;

        public ExportTask(PhotoEditor editor, String name) {
            this.editor = editor;
            this.name = name;
        }

        @Override
        public final void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is showing
            // while the file is written.
            progressDialog = new ProgressDialog(editor, R.style.AppDesign20);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // Must come before the draw below, or the selected sticker's border and handles would
            // be captured.
            editor.selectSticker(null);
            // Sized to the frame's current layout; Bitmap.createBitmap throws if the width or
            // height is 0.
            bitmap = Bitmap.createBitmap(editor.editorFrame.getWidth(), editor.editorFrame.getHeight(), Bitmap.Config.ARGB_8888);
            editor.editorFrame.draw(new Canvas(bitmap));
        }

        @Override
        public final String doInBackground(Void... voids) {
            // name comes from the subclass and the current time makes each save's file name
            // distinct, as in Frame_ followed by milliseconds.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "birthdayVidoCard/" + name + "_" + System.currentTimeMillis() + ".jpg");
            // Creates Pictures/birthdayVidoCard if needed; if it already exists, nothing changes.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The path is returned even when writing failed, since the exception is only printed.
            return file.getAbsolutePath();
        }
    }

    /** Tells the media scanner of a saved picture; each editor names its own subclass. */
    public static class MediaScanner {
        public MediaScanner(Context context, File file) {
            // Null MIME types and a null callback, so the scan is started with no notice of its
            // result.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }
}

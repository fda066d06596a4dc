/*
 * Applies a tapped frame on the preview screen. When the tapped id differs from
 * app.selectedFrameId, it updates the theme icon and that id, refreshes the previous and new rows,
 * and deletes .frame.png in the work directory. For a real frame it then decodes the drawable,
 * passes it through ImageUtils.prepareBitmap and writes the result to that file as PNG.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dralatro.video.act.PreviewScreen;

import java.io.File;
import java.io.FileOutputStream;

import storage.AppStorage;
import util.ImageUtils;

public final class FrameClickListener implements View.OnClickListener {
    public final FrameAdapter frameAdapter;
    public final int frameResId;
    public final int position;

    public FrameClickListener(FrameAdapter frameAdapter, int resId, int pos) {
        this.frameAdapter = frameAdapter;
        this.frameResId = resId;
        this.position = pos;
    }

 @Override
 public void onClick(View view) {
            PreviewScreen screen = frameAdapter.screen;
            int prevFrame = screen.app.selectedFrameId;
            // Tapping the frame that is already selected does nothing, so the file is not written
            // again.
            if (frameResId != prevFrame) 
                {
                    // -1 is the "no frame" entry. Its icon is cleared and its rows refreshed like
                    // any other choice; only a real frame resource writes a new frame file.
                    if (frameResId == -1) {
                        screen.themeIcon.setImageDrawable(null);
                    } else {
                        screen.themeIcon.setImageResource(frameResId);
                    }

                    screen.app.selectedFrameId = frameResId;
                 
                        int prevPos = frameAdapter.selectedFrame;
                        // The old row is refreshed before selectedFrame moves, then the new one;
                        // both rebinds read the selectedFrameId set above.
                        frameAdapter.notifyItemChanged(prevPos);
                        frameAdapter.notifyItemChanged(this.position);
                        frameAdapter.selectedFrame = this.position;
                
               
                        // The old file is deleted on every change, so choosing -1 leaves no frame
                        // file in the work directory.
                        AppStorage.deleteFile(new File(AppStorage.getWorkDir(screen), ".frame.png"));

                    if (frameResId != -1) {
                        try {
                            Bitmap frameBitmap = BitmapFactory.decodeResource(screen.getResources(), frameResId);
                            Bitmap prepared = ImageUtils.prepareBitmap(frameBitmap);
                            FileOutputStream fos = new FileOutputStream(new File(AppStorage.getWorkDir(screen), ".frame.png"));
                            // Android ignores the quality value for PNG, which is lossless.
                            prepared.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            // The prepared bitmap is recycled once written, so it must not be used
                            // after this point.
                            prepared.recycle();
                            System.gc();
                        } catch (Exception e) {

                        }
                    }
                }
        }
}

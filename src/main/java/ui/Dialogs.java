/*
 * Static helpers for the reminder screens: a short or long toast, and PNG encoding of an
 * ImageView's bitmap so it can be stored as bytes.
 */
package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * Short messages and photo encoding for the reminder screens.
 */
public final class Dialogs {

    /**
     * Shows the message as a toast; longTime keeps it up longer.
     */
    public static void showMessage(Context context, String message, boolean longTime) {
        Toast.makeText(context, message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The photo shown in the view as PNG bytes when one was chosen, else null.
     */
    public static byte[] imageToBytes(ImageView view, Boolean hasPhoto) {
        // Unboxing hasPhoto throws NullPointerException when it is null; a drawable that is not a
        // BitmapDrawable also gives null.
        if (!hasPhoto || !(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((BitmapDrawable) view.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}

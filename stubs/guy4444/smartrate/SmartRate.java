// Stand-in for the SmartRate rating dialog library (guy4444.smartrate), which no registry here
// serves: five stars and two buttons. Rated at or above the given number of stars, the OK button
// opens this app's store page; below it, the dialog thanks the user.
package guy4444.smartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

public class SmartRate {
    public static void Rate(Activity activity, String title, String content, String okText, String laterText,
            String thanksText, int color, int openStoreFromStars) {
        LinearLayout frame = new LinearLayout(activity);
        frame.setGravity(android.view.Gravity.CENTER);
        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1f);
        frame.addView(stars, new LinearLayout.LayoutParams(-2, -2));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setView(frame)
                .setNegativeButton(laterText, null)
                .setPositiveButton(okText, (d, which) -> {
                    if (stars.getRating() >= openStoreFromStars) {
                        openStore(activity);
                    } else {
                        Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
    }

    static void openStore(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}

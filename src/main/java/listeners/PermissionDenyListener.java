/*
 * Built with the activity and the dialog it belongs to. On click it closes the dialog if needed,
 * then starts the system settings screen for this package.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The permission dialog's settings button: closes the dialog and opens this app's page in the
 * system settings, where the permission can be granted.
 */
public final class PermissionDenyListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public PermissionDenyListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing only while showing avoids acting on a dialog that is already closed, such as
        // after a second tap.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI that holds the app's own package name chooses which app's details page
        // opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

/*
 * Shows a fixed array of message texts in a list, one inflated item_message row per entry. Each
 * row gets a Copy button that puts its text on the clipboard and confirms with a toast, and a
 * Share button that opens a plain-text chooser. The array is held by reference, not copied, so the
 * count and the rows always reflect its current contents. An item's id is simply its position.
 */
package ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

/**
 * One row per birthday SMS, with Copy (to the clipboard) and Share (plain-text chooser).
 */
public final class MessageAdapter extends BaseAdapter {
    public final Activity activity;
    public final String[] messages;

    public MessageAdapter(Activity activity, String[] messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public final int getCount() {
        return messages.length;
    }

    @Override
    public final Object getItem(int position) {
        return messages[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Only a fresh row is inflated, with attachToRoot false
        // so that the list, not the inflater, adds it to parent.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_message, parent, false);
        ((TextView) row.findViewById(R.id.txtMessage)).setText(messages[position]);
        // Both click listeners are set again on every bind and replace those from the row's
        // earlier use, so a recycled row copies and shares the text at its current position.
        row.findViewById(R.id.btnMessageCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label only describes the clip; the copied content is the message text.
                clipboard.setPrimaryClip(ClipData.newPlainText("Birthday SMS", messages[position]));
                Toast.makeText(activity, "Message copied", Toast.LENGTH_SHORT).show();
            }
        });
        row.findViewById(R.id.btnMessageShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, messages[position]);
                // Wrapping the intent in a chooser makes the user pick the target app each time
                // rather than using a saved default.
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        return row;
    }
}

/*
 * Holds the six views of one list row and handles taps on the row. A tap reads the adapter and
 * entry from the ItemClickListener set during binding. It opens the detail screen with the entry's
 * sortIndex as "itemId" and then finishes the list activity. A row must be bound before it is
 * tapped.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetro.reminders.act.Act_Show_Data;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AgeViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public ClickListener clickListener;
    public final TextView ageText;
    public final TextView dobText;
    public final CircleImageView firstPhoto;
    public final TextView nameText;
    public final TextView nextDobText;
    public final CircleImageView secondPhoto;

    public AgeViewHolder(View itemView) {
        super(itemView);

        this.firstPhoto = itemView.findViewById(R.id.circle1NameShown);
        this.secondPhoto = itemView.findViewById(R.id.circle2NameShown);
        this.nameText = itemView.findViewById(R.id.txtNameShown);
        this.dobText = itemView.findViewById(R.id.txtDobNameShown);
        this.nextDobText = itemView.findViewById(R.id.txtNextDobNameShown);
        this.ageText = itemView.findViewById(R.id.txtYearOldNameShown);

        // The holder itself serves as the click handler for the whole row.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The cast relies on onBindViewHolder having stored an ItemClickListener here.
        ItemClickListener listener = (ItemClickListener) this.clickListener;
        AgeAdapter adapter = listener.adapter;
        Intent intent = new Intent(adapter.context, Act_Show_Data.class);
        intent.putExtra("itemId", listener.item.sortIndex);
        Activity activity = adapter.activity;
        activity.startActivity(intent);
        // Finishing removes the list activity from the back stack, so leaving the detail screen
        // does not return to this list.
        activity.finish();
    }
}

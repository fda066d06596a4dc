/*
 * Binds AgeItem rows into age_item cells for a RecyclerView. The isTotals flag picks one display
 * for the whole list: either the item's value printed as a number, or the value taken as a
 * Calendar weekday and shown as its English name.
 */
package agecalc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The age calculator's list: totals (label and number) or upcoming birthdays (date and weekday).
 */
public final class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.Holder> {
    public final ArrayList<AgeItem> items;
    /**
     * Fixed for the adapter's lifetime, so a list of totals and a list of weekdays each need their
     * own adapter.
     */
    public final boolean isTotals;

    public AgeAdapter(ArrayList<AgeItem> items, boolean isTotals) {
        this.items = items;
        this.isTotals = isTotals;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.age_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AgeItem item = items.get(position);
        // In weekday mode a value of 1 shows "Sunday" and 7 shows "Saturday". Locale.US keeps the
        // names English whatever the device language.
        holder.label.setText(item.label);
        // Calendar weekdays run 1 (Sunday) to 7, the same indexes as the weekday names.
        holder.value.setText(isTotals ? String.valueOf(item.value)
                : DateFormatSymbols.getInstance(Locale.US).getWeekdays()[(int) item.value]);
    }

    /**
     * Looks the two TextViews up once, so binding does not search the layout each time.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView label, value;

        public Holder(View view) {
            super(view);
            label = view.findViewById(R.id.txtAgeLabel);
            value = view.findViewById(R.id.txtAgeValue);
        }
    }
}

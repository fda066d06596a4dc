/*
 * Shows saved events as RecyclerView rows, one row per BirthdayEntry in the list it holds by
 * reference. onCreateViewHolder inflates the row layout and gives it the theme's pressable
 * background. onBindViewHolder builds an AgeCalculator from the shared date and the entry's date,
 * then reads that calculation's static results. It picks a photo, fills the text fields and
 * attaches an ItemClickListener, which AgeViewHolder reads when the row is tapped.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import db.ReminderState;
import ui.AgeCalculator;
import ui.DateState;

import com.airbnb.lottie.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class AgeAdapter extends RecyclerView.Adapter {
    /**
     * The one date every row is measured against; all rows of this adapter share it.
     */
    public final DateState today = new DateState();
    public final Activity activity;
    public final Context context;
    public final ArrayList<BirthdayEntry> items;
    public final int selectableBackground;

    public AgeAdapter(Context context, ArrayList<BirthdayEntry> list) {
        this.context = context;
        this.items = list;
        // Read from the static ReminderState field when the adapter is built; AgeViewHolder uses
        // this activity to open the detail screen and then finish it.
        this.activity = ReminderState.activity;

        TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references to a final resource; the resourceId is then
        // applied to every inflated row in onCreateViewHolder.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        this.selectableBackground = typedValue.resourceId;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AgeViewHolder ageViewHolder = (AgeViewHolder) holder;

        // The shared date goes first and the entry's date second.
        BirthdayEntry currentItem = this.items.get(position);
        // The results are published through AgeCalculator's static fields.
        new AgeCalculator(this.today.year, this.today.month, this.today.day,
                currentItem.year, currentItem.month, currentItem.day);

        // Read right away, since the next AgeCalculator constructed overwrites these shared
        // values.
        int years = AgeCalculator.yearPart;
        // When both remaining values are zero, the event falls on the shared date; that case is
        // handled further down.
        int monthsRemaining = AgeCalculator.monthsToNext;
        int daysRemaining = AgeCalculator.daysToNext;
        byte[] photoData = currentItem.photo;

        CircleImageView firstPhoto = ageViewHolder.firstPhoto;

        // A stored photo always wins. Without one, an event type equal to "Birthday" in any letter
        // case gets the birthday drawable, and every other type gets the anniversary drawable.
        if (photoData != null) {
            RequestBuilder<Drawable> request = Glide.with(firstPhoto.getContext())
                    .load(photoData);
            request.centerCrop().into(firstPhoto);

        } else if (currentItem.eventType.equalsIgnoreCase("Birthday")) {
            Resources resources = this.context.getResources();
            // The bundled drawable is decoded, re-encoded as PNG bytes and loaded through Glide
            // with center crop, the same way a stored photo is.
            Bitmap decodedBitmap = BitmapFactory.decodeResource(resources,
                    com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.drawable.age_birthday);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] bitmapData = byteArrayOutputStream.toByteArray();
            RequestBuilder<Drawable> request = Glide.with(firstPhoto.getContext())
                    .load(bitmapData);
            request.centerCrop().into(firstPhoto);

        } else {
            Resources resources = this.context.getResources();
            Bitmap decodedBitmap = BitmapFactory.decodeResource(resources,
                    com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.drawable.age_anniversary);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] bitmapData = byteArrayOutputStream.toByteArray();
            RequestBuilder<Drawable> request = Glide.with(firstPhoto.getContext())
                    .load(bitmapData);
            request.centerCrop().into(firstPhoto);
        }

        TextView nextDobView = ageViewHolder.nextDobText;
        View secondPhoto = ageViewHolder.secondPhoto;

        // With 0 months and 0 days left, the second photo shows along with the wishes string.
        // Otherwise the photo is set to GONE so it takes no space, and the text reads, for
        // example, "Upcoming Birthday : 2 Months  5 Days".
        if (monthsRemaining == 0 && daysRemaining == 0) {
            secondPhoto.setVisibility(View.VISIBLE);
            nextDobView.setText(com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.string.age_calulator_wishes);

        } else {
            secondPhoto.setVisibility(View.GONE);
            nextDobView.setText(
                    "Upcoming " + currentItem.eventType + " : " + monthsRemaining + " Months  " + daysRemaining + " Days");
        }

        ageViewHolder.nameText.setText(currentItem.name);
        // The date has no zero padding; for example, day 7, month 3, year 1990 shows as "Birthday
        // : 7/3/1990".
        String dateText =
                currentItem.eventType + " : " + currentItem.day + "/" + currentItem.month + "/" + currentItem.year;
        ageViewHolder.dobText.setText(dateText);

        // inFuture still belongs to this row, because no other AgeCalculator was built after this
        // row's one.
        if (AgeCalculator.inFuture) {
            ageViewHolder.ageText.setText(years + " years remaining");
        } else {
            ageViewHolder.ageText.setText(years + " years old");
        }

        // The listener is replaced on every bind, so a recycled holder opens the entry it shows
        // now.
        ageViewHolder.clickListener = new ItemClickListener(this, currentItem);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater
                .from(parent.getContext())
                .inflate(com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.layout.act_data_item, parent, false);
        // attachToRoot is false because RecyclerView attaches the row itself.
        inflatedView.setBackgroundResource(this.selectableBackground);

        AgeViewHolder holder = new AgeViewHolder(inflatedView);
        return holder;
    }
}

package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.age.AgeCalculator;
import app.age.AgeDifference;
import app.common.DefaultImages;
import app.imaging.ImageTransformation;
import app.imaging.ScaleMode;
import app.request.ImageRequest;

import com.airbnb.lottie.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Lists BirthdayEntry rows with age, countdown to the next occurrence and a photo.
 */
public final class AgeAdapter extends RecyclerView.e_2 {
    public final AgeCalculator ageCalculator = new AgeCalculator();
    public final Activity activity;
    public final Context context;
    public final ArrayList<BirthdayEntry> items;
    public final int selectableBackground;

    public AgeAdapter(Context context, ArrayList<BirthdayEntry> list) {
        this.context = context;
        this.items = list;
        // Captured once at construction; AgeViewHolder.onClick starts from and finishes this
        // activity, not the context.
        this.activity = DefaultImages.currentActivity;

        TypedValue typedValue = new TypedValue();
        // Resolved once so every inflated row reuses the same background resource id.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        this.selectableBackground = typedValue.resourceId;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void h(RecyclerView.c0_2 holder, int position) {
        AgeViewHolder ageViewHolder = (AgeViewHolder) holder;

        BirthdayEntry currentItem = this.items.get(position);
        AgeCalculator calculator = this.ageCalculator;
        // The results are published through AgeDifference's static fields.
        new AgeDifference(calculator.currentYear, calculator.currentMonth, calculator.currentDay,
                currentItem.year, currentItem.month, currentItem.day);

        // Read right away, since the next AgeDifference constructed overwrites these shared
        // values.
        int years = AgeDifference.years;
        int monthsRemaining = AgeDifference.months;
        int daysRemaining = AgeDifference.days;
        byte[] photoData = currentItem.photo;

        CircleImageView circle1Name = ageViewHolder.firstPhoto;

        // Stored photo bytes win; otherwise an event type of "Birthday" in any letter case gets
        // the birthday image and every other type the anniversary image.
        if (photoData != null) {
            ImageRequest request = Glide.with(circle1Name.getContext())
                    .load(photoData);
            ((RequestBuilder) request.transform(ScaleMode.FILL, new ImageTransformation())).into(circle1Name);

        } else if (currentItem.eventType.equalsIgnoreCase("Birthday")) {
            Resources resources = this.context.getResources();
            // Decoded and re-encoded as PNG on every bind so Glide is handed bytes, as in the
            // photo branch; the quality 100 is ignored for lossless PNG.
            Bitmap decodedBitmap = BitmapFactory.decodeResource(resources,
                    com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.drawable.age_birthday);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] bitmapData = byteArrayOutputStream.toByteArray();
            ImageRequest request = Glide.with(circle1Name.getContext())
                    .load(bitmapData);
            ((RequestBuilder) request.transform(ScaleMode.FILL, new ImageTransformation())).into(circle1Name);

        } else {
            Resources resources = this.context.getResources();
            Bitmap decodedBitmap = BitmapFactory.decodeResource(resources,
                    com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.drawable.age_anniversary);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] bitmapData = byteArrayOutputStream.toByteArray();
            ImageRequest request = Glide.with(circle1Name.getContext())
                    .load(bitmapData);
            ((RequestBuilder) request.transform(ScaleMode.FILL, new ImageTransformation())).into(circle1Name);
        }

        TextView nextDobView = ageViewHolder.nextDobText;
        View circle2Name = ageViewHolder.secondPhoto;

        // Zero months and zero days left shows the wishes string and the second photo; otherwise a
        // countdown such as "Upcoming Birthday : 3 Months  12 Days".
        if (monthsRemaining == 0 && daysRemaining == 0) {
            circle2Name.setVisibility(View.VISIBLE);
            nextDobView.setText(com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.string.age_calulator_wishes);

        } else {
            circle2Name.setVisibility(View.GONE);
            nextDobView.setText(
                    "Upcoming " + currentItem.eventType + " : " + monthsRemaining + " Months  " + daysRemaining + " Days");
        }

        ageViewHolder.nameText.setText(currentItem.name);
        // No zero padding, so 5 March 1990 shows as "5/3/1990".
        String dateText =
                currentItem.eventType + " : " + currentItem.day + "/" + currentItem.month + "/" + currentItem.year;
        ageViewHolder.dobText.setText(dateText);

        // inFuture only changes the wording; years is printed unchanged.
        if (AgeDifference.inFuture) {
            ageViewHolder.ageText.setText(years + " years remaining");
        } else {
            ageViewHolder.ageText.setText(years + " years old");
        }

        // Replaced on each bind so a recycled holder always points at its current item.
        ageViewHolder.clickListener = new ItemClickListener(this, currentItem);
    }

    @Override
    public final RecyclerView.c0_2 j(RecyclerView parent, int viewType) {
        View inflatedView = LayoutInflater
                .from(parent.getContext())
                .inflate(com.lormetor.birthday.video.maker.wishes.photo.slideshow.R.layout.act_data_item, parent, false);
        // Applied per row because inflated views do not get the resolved background by themselves.
        inflatedView.setBackgroundResource(this.selectableBackground);

        AgeViewHolder holder = new AgeViewHolder(inflatedView);
        return holder;
    }
}

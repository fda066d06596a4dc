/*
 * Fills a RecyclerView with one swatch per color string and reports taps on them. Each bound row
 * keeps its color string as the view tag. One click handler, the adapter itself, serves every row
 * and reads that tag back along with the row's adapter position.
 */
package com.frame.decore;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import drawable.SwatchDrawable;

/**
 * One swatch per color string. A tap hands the tapped color to the listener, which Act_Font
 * points at applyStyle with an empty font argument.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> implements View.OnClickListener {
   /**
    * Each entry must be a string Color.parseColor accepts, such as "#FF0000"; one it cannot parse
    * throws when its row binds.
    */
   public final String[] colors;
    /**
     * Told of every swatch tap. While it is null, taps do nothing.
     */
    public OnColorClickListener listener = null;

    public interface OnColorClickListener {
        void onColorClick(String color, int position);
    }

    public ColorAdapter(String[] colors) {
       this.colors = colors;
   }

    @Override
    public final int getItemCount() {
       return this.colors.length;
   }

    @Override
    public final void onBindViewHolder(ColorViewHolder viewHolder, int position) {
       SwatchDrawable bg = new SwatchDrawable(Color.parseColor(this.colors[position]));
       viewHolder.swatch.setBackground(bg);
       // onClick reports this tag, so a row recycled for another position reports the color it now
       // shows.
       viewHolder.itemView.setTag(this.colors[position]);
   }

    @Override
    public final ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View swatchView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
       ColorViewHolder colorViewHolder = new ColorViewHolder(swatchView);
       // Every row shares this adapter as its click listener.
       swatchView.setOnClickListener(this);
       return colorViewHolder;
   }

    @Override
    public final void onClick(View v) {
       if (this.listener != null) {
           // Assumes the row's parent is the RecyclerView; during a relayout
           // getChildAdapterPosition can give NO_POSITION, which is -1.
           this.listener.onColorClick((String) v.getTag(), ((RecyclerView) v.getParent()).getChildAdapterPosition(v));
       }
   }

   public static final class ColorViewHolder extends RecyclerView.ViewHolder {
       public final ImageView swatch;

        public ColorViewHolder(View itemView) {
           super(itemView);
           this.swatch = (ImageView) itemView.findViewById(R.id.itemImgColor);
       }
   }
}

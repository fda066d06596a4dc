/*
 * Lists one label per font asset path, each drawn in that font, and turns a tap into a style
 * change on an Act_Font screen. Each bound row keeps its asset path as the view tag. On a click
 * the listener, which must be a FontSelectListener, supplies the Act_Font. Its applyStyle then
 * gets an empty first argument and the tapped path.
 */
package com.frame.decore;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> implements View.OnClickListener {
   public final String[] fonts;
   public final Context context;
    /**
     * While null, taps do nothing; any other value must be a FontSelectListener, since onClick
     * casts to it.
     */
    public OnFontClickListener listener=null;

   /**
    * Declares no methods; the adapter reaches the screen through FontSelectListener's font field
    * instead.
    */
   public interface OnFontClickListener {

    }

    public FontAdapter(Act_Font context, String[] fonts) {
       this.fonts = fonts;
       this.context = context;
   }

    @Override
    public final int getItemCount() {
       return this.fonts.length;
   }

    @Override
    public final void onBindViewHolder(FontViewHolder viewHolder, int position) {
       // The typeface is loaded from assets on every bind, so a path that names no readable font
       // asset throws here.
       Typeface tf = Typeface.createFromAsset(this.context.getAssets(), this.fonts[position]);
       viewHolder.label.setTypeface(tf);
       viewHolder.itemView.setTag(this.fonts[position]);
   }

    @Override
    public final FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
       FontViewHolder fontViewHolder = new FontViewHolder(textView);
       textView.setOnClickListener(this);
       return fontViewHolder;
   }

    @Override
    public final void onClick(View v) {
       if (this.listener != null) {
           ((FontSelectListener) this.listener).font.applyStyle("", (String) v.getTag());
       }
   }

   public static final class FontViewHolder extends RecyclerView.ViewHolder {
       public final TextView label;

        public FontViewHolder(View itemView) {
           super(itemView);
           this.label = (TextView) itemView.findViewById(R.id.itemTxtColor);
       }
   }
}

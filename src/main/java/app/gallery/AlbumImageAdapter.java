package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import model.ImageItem;

/**
 * Grid of the images in the currently selected bucket, each labelled with how many times it has
 * been picked.
 */
public final class AlbumImageAdapter extends RecyclerView.Adapter {
	public final MyApp1 app ;
    public final LayoutInflater inflater;
    public final RequestManager glide;
    public Callback<Object> listener;
    
    public AlbumImageAdapter(Context context) {
        app=MyApp1.instance;
        inflater = LayoutInflater.from(context);
                this.glide = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        MyApp1 app=this.app;
        // The count is read from app.selectedBucket at call time, so changing the bucket needs a
        // full data-set refresh.
        return app.getImagesForBucket(app.selectedBucket).size();
    }

     @Override
     public void onBindViewHolder(RecyclerView.ViewHolder p1, @SuppressLint("RecyclerView") int p2) {
        AlbumImageViewHolder holder1 = (AlbumImageViewHolder) p1;
        MyApp1 app=this.app;
        
        ImageItem item=(ImageItem)app.getImagesForBucket(app.selectedBucket).get(p2);
       TextView vText= holder1.countText;
        vText.setSelected(true);
             String countLabel="";
            int n=item.selectionCount;
            // A zero count shows an empty label instead of "0".
            if( !(n ==0))
            {
                countLabel=String.valueOf(n);
            }
            vText.setText(String.valueOf(countLabel));
              glide.load(item.path).into(holder1.thumbnail);
              ImageClickListener clickListener = new ImageClickListener(this, holder1, item, p2);
        // The listener goes on the checkBox view, not the whole row. It keeps this holder so it
        // can check the loaded drawable, and it keeps the bind-time position.
        holder1.checkBox.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p1, int p2) {
        View itemView=inflater.inflate(R.layout.folder2_video_item, p1, false);
        return new AlbumImageViewHolder(itemView);
    }

    public final class AlbumImageViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView thumbnail;
        public final TextView countText;
        public final View checkBox;

        public AlbumImageViewHolder(View view) {
            super(view);
            this.rootView=view;
            thumbnail = (ImageView)view.findViewById(R.id.myBirthday2Id78);
            countText = (TextView)view.findViewById(R.id.myBirthday2Id79);
            checkBox = view.findViewById(R.id.myBirthday2Id65);
        }
    }
}

/*
 * Lists the album names from app.imageBuckets, sorted case-insensitively, each with its first
 * image as a cover and a checkbox that shows whether it is the selected bucket. The constructor
 * makes the first sorted album the selected one, and AlbumClickListener changes it on tap and
 * rebinds all rows. The selection lives on the shared app object, so AlbumImageAdapter reads the
 * same bucket.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.MyApp1;
import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.ImageItem;

public final class FolderAdapter extends RecyclerView.Adapter {
	public MyApp1 app;
    public LayoutInflater inflater;
    public ArrayList<String> albumNames;
    public RequestManager glide;
    public Callback<Object> listener;

    public FolderAdapter(Context context) {
        try {
            MyApp1 app=MyApp1.instance;
            this.app=app;
            // The ArrayList constructor copies the keys, so sorting leaves the map untouched.
            this.albumNames =new ArrayList<>(app.imageBuckets.keySet());
            this.glide = Glide.with(context);
            Collections.sort(this.albumNames ,new AlbumNameComparator());
            try 
           
        {
                // With no albums it shows a toast and returns before selectedBucket and inflater
                // are set; getItemCount is then 0, so no view holder is created.
                if(albumNames .size()==0)
            {
                Toast.makeText(context ,"Please try again after you've downloaded a few photos to your phone.",Toast.LENGTH_LONG).show();
                return;
            }
            }catch (Exception e){throw new RuntimeException(e);}
            // The default selection is the first name after sorting; "camera" comes before
            // "Downloads" because case is ignored.
            this.app.selectedBucket=this.albumNames.get(0);
            this.inflater= LayoutInflater.from(context);
        }catch (Exception e)
        {
           // Any exception during setup is only printed, which can leave the adapter with null
           // fields.
           e.printStackTrace();
        }

    }
    
    public final class AlbumNameComparator implements Comparator {
      @Override
      public int compare(Object o1, Object o2) 
        {
          // Compares album names without regard to case, casting each argument to String.
          return ((String) o1).compareToIgnoreCase((String) o2);
        }
    }
    

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderHolder = (FolderViewHolder) holder;
        String albumName = this.albumNames.get(position);
        // Each listed bucket must hold at least one image, because its first image is used as the
        // cover.
        ImageItem image = app.getImagesForBucket(albumName).get(0);
        TextView nameText = folderHolder.nameText;
        nameText.setSelected(true);
        // The label comes from the image's bucketName, not from the map key used for lookup.
        nameText.setText(image.bucketName);
        this.glide.load(image.path).into(folderHolder.thumbnail);
        // The checkbox is set on every bind; after a tap, notifyDataSetChanged rebinds all rows,
        // so the check moves to the newly selected album.
        boolean selected = albumName.equals(app.selectedBucket);
        folderHolder.checkBox.setChecked(selected);
        AlbumClickListener clickListener = new AlbumClickListener(this, albumName, image);
        folderHolder.selectView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return this.albumNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View itemView = this.inflater.inflate(R.layout.album1_video_item, recyclerView, false);
        return new FolderViewHolder(itemView);
    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final CheckBox checkBox;
        public final ImageView thumbnail;
        public final TextView nameText;
        public final View selectView;

        public FolderViewHolder(View view) {
            super(view);
            rootView=view;
            checkBox = view.findViewById(R.id.myBirthday2Id64);
            thumbnail = view.findViewById(R.id.myBirthday2Id78);
            nameText = view.findViewById(R.id.myBirthday2Id79);
            selectView = view.findViewById(R.id.myBirthday2Id65);
        }
    }
}

/*
 * Feeds a RecyclerView from a mixed list of Model_ImgStatus entries and Ad objects.
 * getItemViewType classifies each element, onCreateViewHolder builds an image holder or an empty
 * placeholder view, and onBindViewHolder loads the thumbnail with Glide and wires a click that
 * opens Imageviewscreen. The listener from setOnItemClickListener reaches a holder only when that
 * holder is created, so it must be set before the list first lays out.
 */
package com.ixveren.whatsappstatus.image_recycler;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.ixveren.whatsappstatus.Imageviewscreen;
import com.ixveren.whatsappstatus.Model.Model_ImgStatus;
import com.ixveren.whatsappstatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type codes returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int AD_ITEM_VIEW_TYPE = 1;
    Context context;
    ArrayList<Model_ImgStatus> model_imgStatuses;
    private ArrayList<Object> mRecyclerViewItems;
    private OnItemClickListener myListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        myListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ImageAdapter(List<Object> recyclerViewItems, Context context) {
        // The list must really be an ArrayList, or this cast throws ClassCastException; the
        // caller's list is kept by reference, so later edits show up only after a notify call.
        this.mRecyclerViewItems = (ArrayList<Object>) recyclerViewItems;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                // Here we use the LayoutInflater to inflate a layout and
                // initialize the holder
                View v = LayoutInflater.from(context).inflate(R.layout.image_model, parent, false);
                // myListener is captured here, so holders built before a later
                // setOnItemClickListener keep the old value.
                return new ImageViewHolder(v,context,model_imgStatuses,myListener);

            case AD_ITEM_VIEW_TYPE:
                // Fall through.
            default:
                // Ad items and unrecognised items (type -1) get a bare empty View and are never
                // bound.
                return new RecyclerView.ViewHolder(new View(context)) {};
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only image items are bound; placeholder holders need no data.
        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE:
                final  Model_ImgStatus statusModel = (Model_ImgStatus) mRecyclerViewItems.get(position);
                final ImageViewHolder holder1 = (ImageViewHolder) holder;

                Glide.with(context).load(statusModel.getUri()).
                        diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder1.img);

                holder1.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String path = statusModel.getUri().toString();
                        // Keeps the text after the last slash, e.g. ".../.Statuses/abc.jpg" gives
                        // "abc.jpg".
                        final String img_name = path.substring(path.lastIndexOf("/") + 1);

                        String root = Environment.getExternalStorageDirectory().toString();
                        // The viewer opens only when a file of that name exists in WhatsApp's
                        // .Statuses folder; otherwise the tap does nothing.
                        File myDir = new File(root + "/WhatsApp/Media/.Statuses/" + img_name);
                        if (myDir.exists()) {
                            // If the status file exists
                            Intent intent = new Intent(context, Imageviewscreen.class);
                            intent.putExtra("status", "1");
                            intent.putExtra("img_path", statusModel.getUri().toString());
                            context.startActivity(intent);
                        }

                    }
                });
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Model_ImgStatus maps to 0, Ad to 1, and anything else to -1, which onCreateViewHolder's
        // default branch handles.
        Object recyclerViewItem = mRecyclerViewItems.get(position);
        if (recyclerViewItem instanceof Model_ImgStatus) {
            return MENU_ITEM_VIEW_TYPE;
        }
        else if (recyclerViewItem instanceof Ad) {
            return AD_ITEM_VIEW_TYPE;
        }
        return -1;
    }

}

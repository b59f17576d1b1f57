/*
 * Shows a list of video status entries mixed with other objects in a RecyclerView and picks a row
 * layout for each entry by its runtime type. getItemViewType marks each Model_VideoStatuses entry
 * as type 0 and anything else as -1. onCreateViewHolder inflates the video row for type 0 and an
 * empty LinearLayout holder otherwise, and onBindViewHolder fills in only video rows. For a video
 * row, Glide loads a bitmap thumbnail from the entry's URI, and tapping the thumbnail or the play
 * button opens Videoviewscreen for that URI. The item-click listener has to be set before rows are
 * created, because each holder receives it when it is built.
 */
package com.ixveren.whatsappstatus.video_recycler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.ixveren.whatsappstatus.Model.Model_VideoStatuses;
import com.ixveren.whatsappstatus.R;
import com.ixveren.whatsappstatus.Videoviewscreen;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String FB_NATIVE_AD_ID = "YOUR_PLACEMENT_ID";
    private OnItemClickListener myListener;
    /**
     * The caller's list is kept by reference, so every position and the item count are read from
     * it directly.
     */
    private List<Object> mRecyclerViewItems;
    ArrayList<Model_VideoStatuses> modelVideoStatuses;
    Context c;
    /**
     * View type used for video rows; every other entry reports -1.
     */
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    private NativeAdsManager fbNativeManager;

    private ArrayList<NativeAd> nativeAd = new ArrayList<>();

public void setOnItemClickListener(OnItemClickListener listener){
 myListener= listener;

}

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public VideoAdapter( List<Object> mRecyclerViewItems,Context c) {
        this.mRecyclerViewItems = mRecyclerViewItems;
        this.c=c;
        fbNativeManager = new NativeAdsManager(this.c, FB_NATIVE_AD_ID, 3);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                View videoView = LayoutInflater.from(c).inflate(R.layout.video_model, parent,false);
                // The current listener is captured here, so setting a listener later does not
                // reach holders that already exist.
                return new VideoViewHolder(videoView,c,modelVideoStatuses,myListener);
            default:
                // Any view type other than 0 gets a plain LinearLayout built in code, and
                // onBindViewHolder leaves it unfilled.
                return new VideoAdHolder(new LinearLayout(c));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            final VideoViewHolder p = (VideoViewHolder) holder;
            // This cast holds because getItemViewType returns 0 only for Model_VideoStatuses
            // entries.
            final Model_VideoStatuses mvs = (Model_VideoStatuses) mRecyclerViewItems.get(position);

            /*
             * Glide loads the video at mvs.getUri() as a bitmap to show it as a thumbnail.
             */
            Glide.with(c).load(mvs.getUri()).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(p.vidimg);
            // The listeners are replaced on every bind, so a recycled holder always opens the
            // entry it was last bound to.
            p.vidimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(c, Videoviewscreen.class);
                    i.putExtra("video_path", mvs.getUri().toString());
                    // The "status" extra is sent as the string "1", not as a number.
                    i.putExtra("status","1");
                    c.startActivity(i);
                }
            });

            p.vidPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(c, Videoviewscreen.class);
                    i.putExtra("video_path", mvs.getUri().toString());
                    i.putExtra("status","1");
                    c.startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mRecyclerViewItems.get(position) instanceof Model_VideoStatuses) {
            return MENU_ITEM_VIEW_TYPE;
        }
        // For example, a position that holds any object other than Model_VideoStatuses yields -1
        // and goes to the default branch of onCreateViewHolder.
        return -1;
    }

    @Override
    public int getItemCount() {
        // Video and non-video entries both count as rows.
        return mRecyclerViewItems.size();
    }
    private class VideoAdHolder extends RecyclerView.ViewHolder  {
        LinearLayout nativeAdContainer;

        public VideoAdHolder(View adView) {
            super(adView);
            nativeAdContainer = adView.findViewById(R.id.adContainer);

        }
    }
}

/*
 * Holds the views of one image tile, which ImageAdapter fills with a Glide thumbnail and a click
 * handler. A click on the whole item view is forwarded to the adapter's OnItemClickListener with
 * the item's current adapter position.
 */
package com.ixveren.whatsappstatus.image_recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveren.whatsappstatus.Model.Model_ImgStatus;
import com.ixveren.whatsappstatus.R;

import java.util.ArrayList;

public class ImageViewHolder  extends RecyclerView.ViewHolder {

    Context ctx;
    ImageView img;
    RelativeLayout rl_im_rl;
    ArrayList<Model_ImgStatus> model_imgStatuses;
    public ImageViewHolder( View itemView, Context context,
                            ArrayList<Model_ImgStatus>model_imgStatuses,final ImageAdapter.OnItemClickListener listener){
        super(itemView);

        this.model_imgStatuses = model_imgStatuses;
        this.ctx = context;
        // ImageAdapter loads the thumbnail into this view and puts its own click handler on it.
        this.img = itemView.findViewById(R.id.iv_imgStatus);
        this.rl_im_rl=itemView.findViewById(R.id. rl_im_rl);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = getAdapterPosition();
                    // The position can be NO_POSITION while the item is being removed or relaid
                    // out; skipping it means the listener never gets -1.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position);
                    }
                }
            }
        });
    }

}

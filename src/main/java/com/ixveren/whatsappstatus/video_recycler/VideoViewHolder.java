/*
 * Holds the thumbnail and play button of one video row and passes taps on the whole row to the
 * adapter's item-click listener, identified by adapter position.
 */
package com.ixveren.whatsappstatus.video_recycler;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveren.whatsappstatus.Model.Model_VideoStatuses;
import com.ixveren.whatsappstatus.R;

import java.util.ArrayList;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    ImageView vidimg;
    Button vidPlay;

    ArrayList<Model_VideoStatuses> model_vidStatuses;
    Context ctx;

    public VideoViewHolder(@NonNull View itemView, final Context ctx, ArrayList<Model_VideoStatuses> model_vidStatuses, final VideoAdapter.OnItemClickListener listener) {
        super(itemView);
        this.model_vidStatuses=model_vidStatuses;
        this.ctx=ctx;
        vidimg=itemView.findViewById(R.id.iv_videoStatus);
        vidPlay=itemView.findViewById(R.id.vidPlaybtn);
        // This listener is on the row view itself, while the adapter sets separate click handlers
        // on the thumbnail and play button.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on the row do nothing.
                if (listener != null) {

                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // while a layout update is pending, so such taps are dropped.
                    if (position != RecyclerView.NO_POSITION) {

                        listener.onItemClick(position);
                    }
                }
            }
        });
    }
}

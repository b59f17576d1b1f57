/*
 * Lists the .mp4 files in WhatsApp's hidden status folder on external storage as a two-column
 * grid, the video counterpart of ImageStatus. onCreate binds the views and the layout manager,
 * then getVideoData wraps each video's file Uri in a model for VideoAdapter. When no .mp4 name is
 * present, the no-data image is shown instead.
 */
package com.ixveren.whatsappstatus;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.ixveren.whatsappstatus.AppUtil.SkUtils;
import com.ixveren.whatsappstatus.Model.Model_VideoStatuses;
import com.ixveren.whatsappstatus.video_recycler.VideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoStatus extends AppCompatActivity {

    VideoAdapter videoAdapter;
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    RecyclerView rv_Video;

    NativeAd nativeAd;

    ImageView iv_nodatafound;

    /**
     * Counts the .mp4 entries that getVideoData adds; it starts at 0 for each activity instance.
     */
    int cnt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_status);

        SkUtils.showAdsClick();


        rv_Video = findViewById(R.id.rv_video);
        iv_nodatafound = findViewById(R.id.iv_nodatafound);
        GridLayoutManager glm = new GridLayoutManager(this, 2);
        rv_Video.setLayoutManager(glm);
        getVideoData();
    }


    private List<Object> getVideoData() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        File sourceFolder = new File(path);
        if (sourceFolder.exists()) {
            File[] files = sourceFolder.listFiles();
            // A null file list becomes the text "null" here, so it shows the no-data image. Names
            // that merely contain .mp4 pass this test but are dropped by the endsWith filter
            // below.
            if (Arrays.toString(files).contains(".mp4")) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.getName().endsWith(".mp4")) {
                        Model_VideoStatuses vStatuses = new Model_VideoStatuses();
                        vStatuses.setUri(Uri.fromFile(file));
                        mRecyclerViewItems.add(vStatuses);
                        cnt++;

                    }
                }
            } else {
                rv_Video.setVisibility(View.INVISIBLE);
                iv_nodatafound.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is set even when nothing was found. If the folder is absent, the grid stays
        // visible but empty.
        videoAdapter = new VideoAdapter(mRecyclerViewItems, this);
        rv_Video.setAdapter(videoAdapter);
        return mRecyclerViewItems;
    }


}

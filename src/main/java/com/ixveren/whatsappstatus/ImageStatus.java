/*
 * Lists the .jpg files in WhatsApp's hidden status folder on external storage as a two-column
 * grid. onCreate binds the views and the layout manager, then getData scans the folder, wraps each
 * image's file Uri in a model and hands the list to ImageAdapter. If the folder holds no .jpg
 * name, the grid is hidden and a no-data image is shown instead.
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

import com.ixveren.whatsappstatus.AppUtil.SkUtils;
import com.ixveren.whatsappstatus.Model.Model_ImgStatus;
import com.ixveren.whatsappstatus.image_recycler.ImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageStatus extends AppCompatActivity {

    private ImageAdapter imageAdapter;
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    public static RecyclerView rv;

    ArrayList<Model_ImgStatus> mis = new ArrayList<>();

    ImageView iv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_status);
        SkUtils.showAdsClick();



        rv = findViewById(R.id.rv);
        iv_nodata = findViewById(R.id.iv_nodatafound);
        GridLayoutManager glm = new GridLayoutManager(this, 2);
        rv.setLayoutManager(glm);
        mRecyclerViewItems = new ArrayList<>();
        getData();
    }


    private List<Object> getData() {
        // The folder is resolved under the external storage root. If it does not exist, no items
        // are added and the adapter is set with an empty list while the grid stays visible.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        File sourceFolder = new File(path);
        if (sourceFolder.exists()) {
            File[] files = sourceFolder.listFiles();
            // Arrays.toString turns a null array into the text "null", so a folder that cannot be
            // listed takes the else branch. Any name containing .jpg passes this check, and the
            // loop then keeps only names ending in .jpg: a.jpg is kept and a.jpg.tmp is skipped.
            if (Arrays.toString(files).contains(".jpg")) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.getName().endsWith(".jpg")) {
                        Model_ImgStatus _isModel = new Model_ImgStatus();

                        _isModel.setUri(Uri.fromFile(file));
                        mRecyclerViewItems.add(_isModel);

                    }
                }
            } else {
                rv.setVisibility(View.INVISIBLE);
                iv_nodata.setVisibility(View.VISIBLE);
            }
        }


        imageAdapter = new ImageAdapter(mRecyclerViewItems, this);
        rv.setAdapter(imageAdapter);
        return mRecyclerViewItems;
    }


}

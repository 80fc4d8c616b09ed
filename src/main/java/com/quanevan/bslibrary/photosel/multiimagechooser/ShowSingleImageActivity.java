/*
 * Full-screen viewer for one image file. The image view is built in code and added at index 0,
 * under the layout's other children. Picasso loads the file named by the "path" extra into it,
 * with this activity as the load callback.
 */
package com.quanevan.bslibrary.photosel.multiimagechooser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quanevan.bslibrary.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the image file of the "path" extra full screen; a tap closes it.
 */
public class ShowSingleImageActivity extends Activity implements View.OnClickListener, Callback {
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_single_image);
        loading = findViewById(R.id.loading);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap anywhere on the image closes the viewer.
        imageView.setOnClickListener(this);
        ((FrameLayout) findViewById(R.id.fl_root)).addView(imageView, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // If the file can't be loaded, the loading_img drawable is shown instead, and onError
        // still runs.
        Picasso.with(this).load(new File(getIntent().getStringExtra("path")))
                .error(R.drawable.loading_img).into(imageView, this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onSuccess() {
        // Success and error both hide the loading view, so it is gone once Picasso reports either
        // outcome.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        loading.setVisibility(View.GONE);
    }
}

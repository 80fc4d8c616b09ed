// Stand-in for xUtils' BitmapUtils (library not served): shows an image from a URL or a local file
// path in an ImageView, handing the loading, caching and decoding to Picasso.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /** uri: a URL with a scheme (http, file, content ...) or a plain file path. */
    public void display(ImageView view, String uri) {
        Picasso picasso = Picasso.with(context);
        (uri.contains("://") ? picasso.load(uri) : picasso.load(new File(uri))).into(view);
    }
}

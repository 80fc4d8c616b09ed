/*
 * Routes image display: a plain ImageView loads through the shared BitmapUtils, or shows the
 * default logo when the URI is null or empty, while a SimpleDraweeView gets the parsed URI
 * directly.
 */
package com.ixletro.engine.imagetools;

import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.R;
import com.ixletro.engine.utils.StringUtils;

public class ImageLoader {
	public static void display(ImageView imgView, String uri) {
		if (null != imgView && !StringUtils.isEmpty(uri)) {
			BitmapUtilsHolder.getBitmapUtils().display(imgView, uri);
		} else if (null != imgView) {
			imgView.setImageResource(R.drawable.deflogo);
		}
	}
	public static void display(SimpleDraweeView imgView, String uri) {
		imgView.setImageURI(Uri.parse(uri));
	}
}

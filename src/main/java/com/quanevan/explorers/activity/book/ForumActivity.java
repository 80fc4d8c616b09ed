/*
 * Builds a forum certification photo in three steps. The user first takes a picture through
 * ActivityPhotograph, and onActivityResult stores the returned path together with a timestamp
 * certification code. attestation then downsamples the image, watermarks it with the forum ID,
 * code and date, shows it and saves it as a PNG named after the code. attestation relies on
 * hasPhoto, photoPaths and certCode, so it only works after a photo has come back.
 */
package com.quanevan.explorers.activity.book;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.StoragePaths;
import com.ixletro.engine.utils.PreferencesUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 论坛认证
 * 
 */

@SuppressLint("SimpleDateFormat")
public class ForumActivity extends BaseActivity2 {
	ImageView photoView;
	String certCode;
	Bitmap bitmap;
	private ArrayList<String> photoPaths;
	// 图片最大选择个数
	private int maxSelect = 1;
	private boolean hasPhoto;

	/**
	 * Decodes in two passes. The first reads only the image bounds, and the second decodes with a
	 * sample size taken from the larger of the two ratios. The result is then scaled to exactly
	 * reqWidth by reqHeight, so the aspect ratio is not kept.
	 */
	public Bitmap decodeSampledBitmap(String fileName, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(fileName, options);

		float max;
        final int height = options.outHeight;     
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {     
            float widthRatio = (float) width / (float) reqWidth;     
            float heightRatio = (float) height / (float) reqHeight;     
            max = Math.max(widthRatio, heightRatio);     
        } else {
        	// No downsampling is needed when the image already fits, and the decoder treats a
        	// sample size of 0 like 1.
        	max = 0;
        }
		
		options.inJustDecodeBounds = false;
		// The ratio is truncated. For example, a 3000 by 4000 image aimed at 600 by 1200 gives
		// ratios of 5 and 3.33, so the sample size is 5, which the decoder rounds down to the
		// power of two 4.
		options.inSampleSize = (int) max;
		Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
		return Bitmap.createScaledBitmap(new WeakReference<Bitmap>(bitmap).get(), reqWidth, reqHeight, true);
    }

	@Override
	public void handleMessage(Message msg) {

	}

	public void attestation(View v) {//认证
		
		if (hasPhoto) {
			String path = null;
			try{
				path = photoPaths.get(0);
			}catch (Exception e) {
				e.printStackTrace();
			}
			log("path" + path + "==" + photoView.getHeight());
			
			// The target height is twice the view's current height, so the view must already be
			// laid out when this runs.
			bitmap = decodeSampledBitmap(path, photoView.getWidth(), photoView.getHeight() * 2);
			int w = bitmap.getWidth(), h = bitmap.getHeight();     
			Canvas c = new Canvas(bitmap);     
			Paint dp = new Paint();     
			dp.setDither(true);     
			dp.setFilterBitmap(true);     
            Rect src = new Rect(0, 0, w, h);     
    		Rect dst = new Rect(0, 0, w, h);      
    		c.drawBitmap(bitmap, src, dst, dp);

			// 画水印
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			p.setTextSize(30);
			p.setTypeface(Typeface.DEFAULT_BOLD);
			p.setColor(Color.BLACK);
			Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			p2.setTextSize(25);
			p2.setTypeface(Typeface.DEFAULT_BOLD);
			p2.setColor(Color.BLACK);
			c.drawText("晨光点评", w - 130, h - 250, p);
			c.drawText("论坛ID：" + PreferencesUtil.getData("user_name", ""), 10, h - 320, p2);
			c.drawText(aq.id(R.id.textContent).getText().toString(), 10, h - 280, p2);
			c.drawText(aq.id(R.id.date).getText().toString(), 10, h - 240, p2);
			c.save(Canvas.ALL_SAVE_FLAG);
			c.restore();
			
			photoView.setImageBitmap(bitmap);
			// The file name is the certification code stamped when the photo came back, so each
			// new photo gets its own file.
			saveBitmap(certCode);
		} else {
			showToast("请拍摄图片");
		}
	}

	/**
	 * Writes the current bitmap field as a PNG into the image cache directory, replacing any file
	 * of the same name. PNG is lossless, so the quality argument has no effect, and errors are
	 * only printed.
	 */
	public void saveBitmap(String fileName) {
		File dir = new File(StoragePaths.imageCacheDir);
		dir.mkdir();
		File file = new File(StoragePaths.imageCacheDir + fileName + ".png");
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_forum);

		aq.id(R.id.title).text("论坛认证");
		photoView = (ImageView) findViewById(R.id.photoView);
		photoPaths = new ArrayList<String>();
	}

	@Override
	public void releaseResources() {

	}

	@Override
	@SuppressLint("SimpleDateFormat")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results for request code 100, the code photograph starts with, are
		// handled.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			hasPhoto = true;
			Bundle extras = data.getExtras();
			ArrayList<String> list = (ArrayList<String>) extras
					.getSerializable("dataList");
			if (list != null) {
				// The paths are replaced rather than appended, so only the latest pick is kept.
				// The code and date are stamped at the moment the result arrives.
				photoPaths.clear();
				photoPaths.addAll(list);
				try {
					SimpleDateFormat code = new SimpleDateFormat("yyyyMMddhhmmss");
					SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd");
					certCode = code.format(new Date());
					String certDate = date.format(new Date());
					aq.id(R.id.textContent).text("认证码：" + certCode);
					aq.id(R.id.date).text("拍摄日期：" + certDate);
					aq.id(R.id.iv_app_img).visibility(View.GONE);
					aq.id(R.id.photoView).image(photoPaths.get(0), false, true);
				}catch(Exception e){
				}
			}
		}
	}

	public void photograph(View v) {
		Intent intent = new Intent(getApplicationContext(), ActivityPhotograph.class);
		intent.putExtra("dataList", photoPaths);
		intent.putExtra("maxSel", maxSelect);
		startActivityForResult(intent, 100);
	}
}

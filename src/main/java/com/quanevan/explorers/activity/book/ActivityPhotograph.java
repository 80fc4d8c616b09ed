/*
 * onCreate reads "dataList" and "maxSel" from the intent and starts the camera, which writes to
 * file f. onActivityResult adds the compressed photo path to the list and keeps the
 * "camera_default" placeholder last while the list is under the limit. f goes into the saved state
 * so a re-created instance can still find the shot.
 */
package com.quanevan.explorers.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.quanevan.bslibrary.photosel.util.ImageUtils;
import com.quanevan.explorers.util.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Opens the camera as soon as it is first created; one re-created meanwhile waits for that shot.
 * It returns "dataList", which may end with the "camera_default" placeholder, and then finishes.
 */
public class ActivityPhotograph extends Activity {
	private ArrayList<String> _selectedImgList; // 图片列表
	/**
	 * Target file of the pending capture; restored from the saved state when the activity is
	 * re-created.
	 */
	private File f;
	private int maxSelect;

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	private void takePhoto() {
		if (!ActivityPhotograph.isSdCardMounted()) {
			Toast.makeText(getApplicationContext(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT)
					.show();
		} else {

			// The name is the current time in milliseconds plus ".jpg"; mkdirs creates the cache
			// directory if it is missing.
			f = new File(StoragePaths.imageCacheDir
					+ System.currentTimeMillis() + ".jpg");
			f.getParentFile().mkdirs();
			// 指定照片的保存路径
			startActivityForResult(
					new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
							MediaStore.EXTRA_OUTPUT, Uri.fromFile(f))
							.putExtra("outputX", 450)
							.putExtra("outputY", 450).putExtra("crop", "true")
							.putExtra("aspectX", 1).putExtra("aspectY", 1).putExtra("return-data", true), 1);
		}

	}

	public void cancel(View v) {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {

		switch (requestCode) {
		case 0: {

			// The returned list replaces the whole selection; for example, with maxSelect 3 and
			// two returned paths, the placeholder is added as the third entry.
			if (resultCode == Activity.RESULT_OK) {
				@SuppressWarnings("unchecked")
				ArrayList<String> list_Temp = (ArrayList<String>) data
						.getExtras().getSerializable("dataList");
				// 新增图片
				if (list_Temp != null) {
					_selectedImgList.clear();
					_selectedImgList.addAll(list_Temp);
					// 未达到上限时追加拍照占位项
					if (_selectedImgList.size() < maxSelect) {
						_selectedImgList.add("camera_default");
					}
				}
			}
		}
			break;
		case 1: {
			// If the capture was cancelled, the file at f is deleted and the list stays unchanged.
			if (f != null && f.exists()) {
				if (resultCode != RESULT_OK)// 取消拍照时
					f.delete();
				else {// 拍照后

					try {
						File tmp = new File(Environment
								.getExternalStorageDirectory().getPath()
								+ "/TakePhotoCaches/");
						if (!tmp.exists())
							tmp.mkdirs();
						String _path = ImageUtils.compressImage(getApplicationContext(), f,
								StoragePaths.imageCacheDir, 60, true);
						_selectedImgList.add(_path);
						// 移除拍照占位项，未达到上限时再追加到末尾
						if (_selectedImgList.contains("camera_default"))
							_selectedImgList.remove("camera_default");
						if (_selectedImgList.size() < maxSelect)
							_selectedImgList.add("camera_default");

					} catch (FileNotFoundException e) {
						Toast.makeText(getApplicationContext(), "文件不存在，处理失败",
								Toast.LENGTH_SHORT).show();
					}
				}

			}

		}
			break;
		}
		// The result is RESULT_OK for every request code and outcome, including a cancelled shot,
		// and it carries the list on the launching intent.
		setResult(Activity.RESULT_OK,
				getIntent().putExtra("dataList", _selectedImgList));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_selectedImgList = getIntent().getStringArrayListExtra("dataList");
		// Without "maxSel" the limit is 1.
		maxSelect = getIntent().getIntExtra("maxSel", 1);
		if (_selectedImgList == null)
			_selectedImgList = new ArrayList<String>();

		// Only a fresh start opens the camera; a re-created instance keeps waiting for the earlier
		// capture's result.
		if (savedInstanceState == null)
			takePhoto();
		else
			f = (File) savedInstanceState.getSerializable("f");

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("f", f);
	}

}

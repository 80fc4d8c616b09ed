/*
 * Lets the user build a list of photo paths, up to a count passed in the intent, in a grid whose
 * first tile adds photos. photoPaths keeps an empty placeholder at index 0, so the title count is
 * its size minus one, and grid position p is photo p - 1. Tapping a photo opens a preview under
 * request 11, and its result can replace the list. The confirm button returns the paths without
 * the placeholder under result code 1234.
 */
package com.ixletro.engine.viewdao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixletro.engine.R;
import com.ixletro.engine.imagetools.moader.PhotoActivity;
import com.ixletro.engine.picker.PhotoPickActivity;
import com.ixletro.engine.utils.ToastUtil;

import java.util.ArrayList;

public class PhotoSelectActivity extends PhotoPickActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ArrayList<String> photoPaths;
	private GridView gridView;
	private PhotoGridAdapter adapter;
	private int maxSize = 0;
	private ArrayList<String> initialPaths;

	@Override
	protected void onImagesSelected(ArrayList<String> paths) {
		// Picked paths are appended after those already chosen; a null or empty list changes
		// nothing.
		if (paths != null && !paths.isEmpty()) {
			photoPaths.addAll(paths);
			titleBar.setTitleText("选择照片(" + (photoPaths.size() - 1) + "/" + maxSize + ")");
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_select_photo);
		gridView = (GridView) findViewById(R.id.gridView_selecxt_photo_grid);
		titleBar = (WXTitle) findViewById(R.id.weschool_title_photo);
		titleBar.setBackgroundResourceAt(1, R.drawable.we_back);

		// In WXTitle, text view 1 has id titlebar_lift and view 5 has titlebar_right, the ids that
		// onClick checks.
		titleBar.getTextView(1).setOnClickListener(this);

		titleBar.getTextView(5).setText("确定");

		titleBar.setTextSizeAt(5, 18);

		titleBar.getTextView(5).setOnClickListener(this);

		initialPaths = getIntent().getStringArrayListExtra("data");

		photoPaths = new ArrayList<String>();

		// The first entry is the "add photo" placeholder
		photoPaths.add("");

		if (initialPaths != null) {
			photoPaths.addAll(initialPaths);
		}

		// Defaults to 0, which makes every tap on the add tile show the limit toast.
		maxSize = getIntent().getIntExtra("size", 0);

		titleBar.setTitleText("选择照片(" + (photoPaths.size() - 1) + "/" + maxSize + ")");

		adapter = new PhotoGridAdapter(this, photoPaths);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1011 for request 11, the preview opened in onItemClick, rebuilds the
		// list. A null list keeps the current photos, and an empty list leaves just the tile.
		if (resultCode == 1011) {
			switch (requestCode) {
			case 11:
				ArrayList<String> result = data.getStringArrayListExtra("data");
				if (result != null) {
					if (result.isEmpty()) {
						photoPaths.clear();
						photoPaths.add("");
					} else {
						photoPaths.clear();
						photoPaths.add("");
						photoPaths.addAll(result);
					}
				}
				titleBar.setTitleText("选择照片(" + (photoPaths.size() - 1) + "/" + maxSize + ")");
				adapter.notifyDataSetChanged();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.titlebar_lift) {
			finish();
		} else if (v.getId() == R.id.titlebar_right) {
			Intent intent = new Intent();

			// Drop the placeholder so the caller gets only real paths; the activity finishes right
			// after.
			photoPaths.remove(0);

			intent.putStringArrayListExtra("data", photoPaths);

			setResult(1234, intent);
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (position > 0) {

			ArrayList<String> previewPaths = new ArrayList<String>();

			previewPaths.addAll(photoPaths);

			// The preview list has no placeholder, so the tapped photo's index there is position -
			// 1.
			previewPaths.remove(0);

			Intent intent = new Intent(this, PhotoActivity.class);
			intent.putExtra("ID", position - 1);
			intent.putStringArrayListExtra("data", previewPaths);
			startActivityForResult(intent, 11);

		} else {
			// Remaining slots, e.g. maximum 9 with 3 photos chosen (list size 4) gives 6, which is
			// passed to showPopup.
			int size = maxSize - (photoPaths.size() - 1);
			if (size > 0) {
				showPopup(size);
			} else {
				ToastUtil.showVibratingToast("您最多只能选择" + maxSize + "张照片!");
			}
		}
	}

}

/*
 * Lets the user pick images. The main grid shows the 30 newest JPEG or PNG images, or an album
 * returned from the album screen, and a horizontally scrolled bottom grid shows the picks. The
 * title shows picked/max, where max comes from the launching Intent's "size" extra. The selection
 * lives in package-private lists that the listener objects built with this activity can reach, and
 * refreshBottomBar redraws the strip and title after a change. The album screen's result arrives
 * under request code 1011 with a PhotoAibum in the "aibum" extra.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixletro.engine.R;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.utils.DisplayUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片
 * 
 */
public class PhotoSelectAPIActivity extends BaseActivity2{

	private GridView photoGrid;
	PhotoGridAdapter photoAdapter;
	PhotoAibum album;

	private static final String projection[] = {MediaStore.Images.ImageColumns.DISPLAY_NAME,MediaStore.Images.ImageColumns.DATA,MediaStore.Images.ImageColumns.LONGITUDE,MediaStore.Images.ImageColumns._ID,MediaStore.Images.ImageColumns.BUCKET_ID,MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};

	private GridView bottomGrid;
	private HorizontalScrollView horizontalScroll;
	private PhotoGridAdapter bottomAdapter;
	/**
	 * onActivityResult appends to all three lists together, keeping them in step per picked photo.
	 */
	ArrayList<String> selectedIds,selectedPaths;
	ArrayList<PhotoItem> selectedItems;
	
	/**
	 * Only onActivityResult increments this in the code shown here; the title and the strip use
	 * selectedItems.size().
	 */
	int selectedCount = 0;
	/**
	 * Stays 1 when the Intent has no "size" extra.
	 */
	int maxCount = 1;

	private AdapterView.OnItemClickListener itemClickListener=new PhotoItemClickListener(this);
	
	
	/**
	 * Must run before refreshBottomBar, which reads titleBar and selectedItems. It also creates
	 * fresh lists, so calling it again would drop the selection.
	 */
	private void initTitleAndSelection() {
		titleBar=(WXTitle)findViewById(R.id.weschool_title_photoselect);
		titleBar.setTitleText("图片选择("+ 0+"/"+maxCount+")");
		titleBar.setBackgroundResourceAt(1, R.drawable.we_back);
		titleBar.getTextView(1).setOnClickListener(new SelectBackClickListener(this));
		titleBar.getTextView(2).setText("相册");
		titleBar.getTextView(2).setTextSize(20);
		titleBar.getTextView(2).setOnClickListener(new AlbumButtonClickListener(this));
		titleBar.getTextView(5).setText("完成");
		titleBar.getTextView(5).setTextSize(20);
		titleBar.getTextView(5).setOnClickListener(new DoneClickListener(this));
		selectedPaths = new ArrayList<String>();
		selectedIds = new ArrayList<String>();
		selectedItems = new ArrayList<PhotoItem>();
	}
	
	/**
	 * 刷新底部拖动条
	 */
	@TargetApi(8)
	final void refreshBottomBar(){
		titleBar.setTitleText("图片选择("+ selectedItems.size()+"/"+maxCount+")");
		// Setting the adapter again makes the grid rebuild its cells from selectedItems.
		bottomGrid.setAdapter(bottomAdapter);
		int count = selectedItems.size();
		if(count>0){
			horizontalScroll.setVisibility(View.VISIBLE);
		}else{
			horizontalScroll.setVisibility(View.GONE);
		}
		int screenWidth = DisplayUtil.getScreenWidth(this);
		// Example: screenWidth=1080 and 10dp=30px gives 270+30=300 per item, so 3 items are 900px
		// wide and 900px tall.
		int width = count*(screenWidth/4+DisplayUtil.dpToPxInt(10, this));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
		bottomGrid.setLayoutParams(params);
		
		// Columns step narrower than the width allowance: with 1080 px and 8dp = 24 px, each
		// column is 294 px against 300 px per item.
		int columnWidth = screenWidth/4+DisplayUtil.dpToPxInt(8, this);

		bottomGrid.setColumnWidth(columnWidth);
		bottomGrid.setStretchMode(GridView.NO_STRETCH);
		// With no picks, the width and the column count are both 0 and the strip is hidden.
		bottomGrid.setNumColumns(count); 
	}

	/**
	 * 加载最近修改的照片, 最多30张
	 */
	private PhotoAibum loadAllPhotos() {
		PhotoAibum aibum = new PhotoAibum();
		List<PhotoItem> bitList = new ArrayList<PhotoItem>();
        ContentResolver resolver = getContentResolver();
        //只查询jpeg和png的图片
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Sorted by DATE_MODIFIED ascending, so walking backwards from the last row takes the
        // newest images first.
        Cursor cursor = resolver.query(imageUri, projection,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[] {"image/jpg", "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);

        if (cursor != null) {
                if (cursor.moveToLast()) {
                        do {
                                // 获取图片的路径
                                String path = cursor.getString(cursor
                                                .getColumnIndex(MediaStore.Images.Media.DATA));
                                // Column 3 is _ID in projection.
                                String id = cursor.getString(3);
                                bitList.add(new PhotoItem(Integer.valueOf(id),path));
                        } while (bitList.size() < 30 && cursor.moveToPrevious());
                }
                cursor.close();
                // When the query returns null, the album keeps its default empty list.
                aibum.setBitList(bitList);
        }
        return aibum;
	}
	
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_photoalbum_gridview);
		// Read before the title bar is set up, because the title shows it.
		maxCount = this.getIntent().getIntExtra("size", 1);
		horizontalScroll=(HorizontalScrollView)findViewById(R.id.horizontal_sc);
		this.initTitleAndSelection();
		// Keeps an album already set on this instance; otherwise loads the recent photos.
		if(this.album==null){
			this.album = this.loadAllPhotos();
		}
		this.photoGrid = (GridView) findViewById(R.id.photo_gridview);
		this.bottomGrid = (GridView)findViewById(R.id.gl_bottom);
		// Both adapters share the album. The bottom one also gets selectedItems, so it shows only
		// the picks.
		this.photoAdapter = new PhotoGridAdapter(this, album, null);
		this.bottomAdapter=new PhotoGridAdapter(this, album, selectedItems);
		refreshBottomBar();
		this.photoGrid.setAdapter(this.photoAdapter);
		this.photoGrid.setOnItemClickListener(itemClickListener);
		this.bottomGrid.setOnItemClickListener(new BottomItemClickListener(this));
		if(selectedItems.size()>0){
			horizontalScroll.setVisibility(View.VISIBLE);
		}else{
			horizontalScroll.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or a cancelled result leaves the grid and the selection
		// unchanged.
		if(requestCode==1011&&resultCode==RESULT_OK){
			this.album=(PhotoAibum) data.getExtras().get("aibum");
			if(album==null){
				// A null album extra falls back to the recent photos.
				album=loadAllPhotos();
			}
			for(int i=0;i<album.getBitList().size();i++){
				// A photo chosen before the album switch is matched by its path and shows checked.
				if(selectedPaths.contains(album.getBitList().get(i).getPath())){
					album.getBitList().get(i).setSelect(true);
				}else if(album.getBitList().get(i).isSelect()){
					selectedCount++;
					selectedIds.add(""+album.getBitList().get(i).getPhotoID());
					selectedPaths.add(album.getBitList().get(i).getPath());
					selectedItems.add(album.getBitList().get(i));
				}
			}
			int count = selectedItems.size();
			if(count>0){
				horizontalScroll.setVisibility(View.VISIBLE);
			}else{
				horizontalScroll.setVisibility(View.GONE);
			}

			titleBar.setTitleText("图片选择("+selectedItems.size()+"/"+maxCount+")");
			// The bottom strip is sized again for the photos that came back checked.
			refreshBottomBar();
			// A new adapter is needed because album now points to a different object.
			// bottomAdapter is not rebuilt, since in items mode it reads only selectedItems.
			photoAdapter=new PhotoGridAdapter(this,album,null);
			photoGrid.setAdapter(photoAdapter);
		}
	}
	
}

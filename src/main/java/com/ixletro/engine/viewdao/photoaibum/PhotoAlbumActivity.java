/*
 * Lists the device's external images grouped into albums by MediaStore bucket and shows them in a
 * grid. initViews sets up the title bar with a back and a cancel listener. It then queries the
 * media store itself and hands the album list to PhotoAlbumAdapter. Grid clicks go to
 * AlbumItemClickListener, which is built with this activity, and the package-private albums field
 * is within its reach.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixletro.engine.R;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.viewdao.WXTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhotoAlbumActivity extends BaseActivity2 {


	private GridView albumGrid;
	/**
	 * The loop reads columns 3, 4 and 5 by position, so _ID, BUCKET_ID and BUCKET_DISPLAY_NAME
	 * must stay at those indexes.
	 */
	private static final String projection[] = {MediaStore.Images.ImageColumns.DISPLAY_NAME,MediaStore.Images.ImageColumns.DATA,MediaStore.Images.ImageColumns.LONGITUDE,MediaStore.Images.ImageColumns._ID,MediaStore.Images.ImageColumns.BUCKET_ID,MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
	
	List<PhotoAibum> albums;
	AdapterView.OnItemClickListener  itemClickListener=new AlbumItemClickListener(this) ;
	
	/**
	 * 按 bucket 把所有图片分组成相册
	 */
	private List<PhotoAibum> loadAlbums(){
		List<PhotoAibum> albums = new ArrayList<PhotoAibum>();
		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection);
		// Keyed by bucket id, so each bucket yields exactly one album however many rows it has.
		Map<String, PhotoAibum> albumsByBucket = new HashMap<String, PhotoAibum>();
		while(cursor.moveToNext()){
			String url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
			String id = cursor.getString(3);
			String bucketId = cursor.getString(4);
			String displayname = cursor.getString(5);
			// The first image of a bucket sets the album name, sets bitmap to that image's id, and
			// sets the count to 1.
			if (!albumsByBucket.containsKey(bucketId)) {
				PhotoAibum aibum = new PhotoAibum();
				aibum.setName(displayname);
				aibum.setBitmap(Integer.parseInt(id));
				aibum.setCount("1");
				aibum.getBitList().add(new PhotoItem(Integer.valueOf(id),url));
				albumsByBucket.put(bucketId, aibum);
				aibum.setPath(url);
			}else{
				PhotoAibum aibum = albumsByBucket.get(bucketId);
				// The count is parsed, incremented and stored back as text, so "4" becomes "5".
				aibum.setCount(String.valueOf(Integer.parseInt(aibum.getCount())+1));
				aibum.getBitList().add(new PhotoItem(Integer.valueOf(id),url));
				// path is overwritten on every row, so it ends as the bucket's last image in
				// cursor order.
				aibum.setPath(url);
			}
		}
		
		cursor.close();
		// HashMap iteration order is not defined, so the album order in the grid is not tied to
		// the query order.
		Iterator<String> iterator = albumsByBucket.keySet().iterator();
		while(iterator.hasNext()){
			PhotoAibum aibum = albumsByBucket.get(iterator.next());
			albums.add(aibum);
		}
		return albums;
	}
	
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_photoalbum);
		titleBar=(WXTitle)findViewById(R.id.weschool_title_photoalbum);
		titleBar.setTitleText("相册选择");
		titleBar.getTextView(2).setTextSize(20);
		titleBar.getTextView(2).setText("取消");
		titleBar.setBackgroundResourceAt(1, R.drawable.we_back);
		titleBar.getTextView(1).setOnClickListener(new AlbumBackClickListener(this));
		titleBar.getTextView(2).setOnClickListener(new AlbumCancelClickListener(this));
		albumGrid = (GridView) findViewById(R.id.album_gridview);
		albums = loadAlbums();
		PhotoAlbumAdapter adapter = new PhotoAlbumAdapter(albums, this);
		albumGrid.setAdapter(adapter);
		albumGrid.setOnItemClickListener(itemClickListener);

	}
	
	

}

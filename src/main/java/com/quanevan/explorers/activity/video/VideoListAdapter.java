/*
 * Binds the activity's list of video JSON items to grid cells, showing each thumbnail, publish
 * time and whether the video is already on disk. The download state comes from the VideoBean row,
 * looked up by video_id on every bind. The status TextView's tags carry that state and the file
 * path so ItemClickListener can read them on a tap.
 */
package com.quanevan.explorers.activity.video;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.StoragePaths;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.imagetools.ImageLoader;
import com.ixletro.engine.utils.DisplayUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class VideoListAdapter extends BaseAdapter {

	private Context context;
	
	private List<JSONObject> videos;
	
	private LayoutInflater inflater;
	
	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return videos.hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final VideoListViewHolder viewHolder;
		
		// Inflates a cell only when no recycled view is offered; the holder kept in the view's tag
		// avoids repeating the lookups on reuse.
		if(convertView==null){
			viewHolder = new VideoListViewHolder(this);
			convertView = inflater.inflate(R.layout.common_grid_item, null);
			viewHolder.thumbView = (SimpleDraweeView) convertView.findViewById(R.id.grid_img);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.download_status);
			viewHolder.timeText=(TextView) convertView.findViewById(R.id.movie_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (VideoListViewHolder) convertView.getTag();
		}
		
		try {
			int width = DisplayUtil.getScreenWidth(context);
			// Thumbnail height is half the screen width, about one cell's width in the two-column
			// grid, so the image is roughly square.
			viewHolder.thumbView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width/2));
			int padding = DisplayUtil.dpToPxInt(2.0f, context);
			viewHolder.thumbView.setPadding(padding, padding, padding, padding);
			
			JSONObject obj = videos.get(position);
			
			
			if(obj.has("publish_time")){
				viewHolder.timeText.setText(""+obj.getString("publish_time"));
			}else{
				viewHolder.timeText.setText("");
			}
			
			ImageLoader.display(viewHolder.thumbView, obj.getString("img"));
			
			VideoBean bean = DbHolder.getDbManager().findById(VideoBean.class,obj.getString("video_id"));
			
			// No row means the video was never chosen for download: the cell gets status 0 and the
			// path a download would use.
			if(bean==null) {
				viewHolder.statusText.setTag(0);
				viewHolder.statusText.setTag(R.id.grid_img, StoragePaths.videoDownloadDir+obj.getString("video_id")+".wxm");
				viewHolder.statusText.setTextColor(Color.WHITE);
				viewHolder.statusText.setText("未下载");
				
				viewHolder.thumbView.getHierarchy().setControllerOverlay(null);
			} else {
				int downloadStatus = bean.getIsDownload();
				viewHolder.statusText.setTag(downloadStatus);
				viewHolder.statusText.setTag(R.id.grid_img, bean.getVideoPath());
				// Only status 1 with the file still present gets the play overlay. A deleted file
				// falls back to not downloaded even when the row says 1.
				if(downloadStatus ==1 && new File(bean.getVideoPath()).exists()) {
					viewHolder.statusText.setTextColor(Color.RED);
					viewHolder.statusText.setText("已下载");
					viewHolder.thumbView.getHierarchy().setControllerOverlay(context.getResources().getDrawable(R.drawable.play_movie));
				} else {
					viewHolder.statusText.setTextColor(Color.WHITE);
					viewHolder.statusText.setText("未下载");
					
					viewHolder.thumbView.getHierarchy().setControllerOverlay(null);
				}
			}
			
		} catch (Exception e) {
			// After a JSON or database error, fields not yet set keep whatever the recycled view
			// showed before.
			e.printStackTrace();
		}
		
		return convertView;
	}

	public VideoListAdapter(Context context,List<JSONObject> videos){
		this.context = context;
		this.videos = videos;
		this.inflater = LayoutInflater.from(context);
	}
	
}

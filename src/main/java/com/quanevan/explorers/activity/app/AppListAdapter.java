/*
 * Shows the download list held by DownloadService in a ListView. Each new row inflates
 * app_download_item and stores a DownloadHolder in its tag, and every getView call rebinds that
 * holder to the AppInfo at the row's position.
 */
package com.quanevan.explorers.activity.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanevan.explorers.R;

public class AppListAdapter extends BaseAdapter{
	Context context;
	DownloadManager downloadList;
	public AppListAdapter(Context context) {
		super();
		this.context = context;
		this.downloadList = DownloadService.getDownloadManager(context);
	}
	
	@Override
	public int getCount() {
		return downloadList.size();
	}

	@Override
	public Object getItem(int position) {
		return downloadList.getAppInfo(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows can't be told apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			DownloadHolder holder = null;
			
			if (convertView == null) {
				holder = new DownloadHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.app_download_item, null);
				holder.initViews(convertView);
				
				convertView.setTag(holder);
			} else {
				// A recycled row reuses the holder kept in its tag and skips inflation.
				holder = (DownloadHolder)convertView.getTag();
			}
			holder.bind(downloadList.getAppInfo(position),position);
		return convertView;
	}
}

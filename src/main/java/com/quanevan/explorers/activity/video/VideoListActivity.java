/*
 * Lists downloadable videos in a two-column pull-to-refresh grid, loads them page by page from the
 * server, and downloads a chosen one to local storage behind a progress dialog. The listener and
 * callback classes in this package hold this activity and work on its package-private fields. The
 * list response fills videoObjects and page, the popup fields carry the chosen video from tap to
 * confirm, and downloadHandler and downloadDialog are shared with the download and ad-close
 * callbacks.
 */
package com.quanevan.explorers.activity.video;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quanevan.explorers.R;
import com.quanevan.explorers.ad.ProgressAdDialog;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.MessageOverlay;
import com.quanevan.explorers.util.StoragePaths;
import com.quanevan.explorers.util.UserReportApi;
import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.WXTitle;
import com.ixletro.engine.viewdao.refresh.PullToRefreshGridView;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends BaseActivity2 {

	private com.lidroid.xutils.HttpUtils httpUtils;
	
	private MessageOverlay errorView;
	
	private PullToRefreshGridView refreshGrid;
	
	private GridView gridView;
	
	/**
	 * Shared by reference with the adapter, so every change here must be followed by
	 * notifyDataSetChanged.
	 */
	List<JSONObject> videoObjects;
	
	VideoListAdapter adapter;
	
	/**
	 * Number of pages loaded so far, which is also the next page a pull-up requests;
	 * VideoListResponseCallback resets and advances it.
	 */
	int page = 0;
	
	@Override
	public void initViews() {
		setContentView(R.layout.common_pull_grid_listview);
		titleBar = (WXTitle) findViewById(R.id.common_title);
		titleBar.setTitleText("影吧");
		titleBar.setBackgroundResourceAt(1, R.drawable.back_button);

		//返回按钮
		titleBar.getTextView(1).setOnClickListener(new BackClickListener(this));

		httpUtils = new com.lidroid.xutils.HttpUtils();
		videoDir = StoragePaths.videoDownloadDir;
		
		File videoDirFile = new File(videoDir);
		if(!videoDirFile.exists()) {
			videoDirFile.mkdirs();
		}
		
		rootView = findViewById(android.R.id.content);
		
		refreshGrid = (PullToRefreshGridView) this
				.findViewById(R.id.pull_refresh_grid);
		
		gridView = refreshGrid.getRefreshableView();
		gridView.setNumColumns(2);
		refreshGrid.setPadding(2, 2, 2, 2);
		refreshGrid.setPullLoadEnabled(true);
		refreshGrid.setPullRefreshEnabled(true);
		// 没有自动加载更多
		refreshGrid.setScrollLoadEnabled(false);
		
		videoObjects = new ArrayList<JSONObject>();
		
		initPopup();
		
		refreshGrid.setOnRefreshListener(new GridRefreshListener(this));

		adapter = new VideoListAdapter(this,videoObjects);
		gridView.setAdapter(adapter);
		
		errorView = new MessageOverlay(this, "影吧", new ReloadCallback(this));
		
		// Runs after the adapter and errorView exist, because reloadData either shows errorView or
		// starts a refresh whose response fills the adapter.
		reloadData();
		
		gridView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	/**
	 * Makes sure the app root and video directories exist, reports the download, and starts an
	 * HTTP download of the bean's URL to its videoPath. The handler is kept so the ad-close
	 * callback and a back press can cancel it.
	 */
	void downloadVideo(VideoBean bean) {
		File rootDir = new File(StoragePaths.appRootDir);
		if(!rootDir.exists()) {
			rootDir.mkdirs();
		}
		
		File videoDir = new File(StoragePaths.videoDownloadDir);
		
		if(!videoDir.exists()) {
			videoDir.mkdirs();
		}
		//影吧下载记录
		UserReportApi.postUserMod(7, 2, bean.getId()+"");
		
		// The true argument is xUtils' auto-resume flag for continuing into an existing partial
		// file.
		downloadHandler = httpUtils.download(bean.getVideoUrl(), bean.getVideoPath(), true, new VideoDownloadCallback(this,bean));
		
	}
	
	/**
	 * Builds a VideoBean from one item's video_id, duration, url and img, then saves or updates
	 * its row. A missing key only prints the exception, and then nothing is saved.
	 */
	void saveVideoBean(JSONObject obj) {
		VideoBean videoBean = new VideoBean();
		try {
			videoBean.setId(obj.getInt("video_id"));
			videoBean.setVideoName(obj.getInt("video_id")+".wxm");
			videoBean.setVideoTime(obj.getString("duration"));
			videoBean.setVideoUrl(obj.getString("url"));
			videoBean.setVideoImgUrl(obj.getString("img"));
			videoBean.setVideoPath(StoragePaths.videoDownloadDir+obj.getString("video_id")+".wxm");
			try {
				DbHolder.getDbManager().saveOrUpdate(videoBean);
			} catch (DbException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ends both pull states and stamps the update time; passing false also turns off pull-up, so
	 * no further page is requested.
	 */
	void finishLoading(boolean canLoadMore) {
		refreshGrid.onPullDownRefreshComplete();
		refreshGrid.onPullUpRefreshComplete();
		refreshGrid.setLastUpdatedLabel(DateUtil
				.getCurrentShortTime());
		refreshGrid.setHasMoreData(canLoadMore);
		refreshGrid.setPullLoadEnabled(canLoadMore);
	}
	
	private String videoDir;
	
	HttpHandler downloadHandler;
	
	ProgressAdDialog downloadDialog;
	
	/**
	 * With a network, starts the grid's pull-down refresh, which leads to loadPage(0). Offline, it
	 * shows the error overlay, whose retry calls this method again.
	 */
	final void reloadData() {
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			refreshGrid.doPullRefreshing(true, 500L);
		} else {
			errorView.show();
			ToastUtil.showVibratingToast(getString(R.string.error_network_offline));
		}
		
	}
	
	View rootView;
	
	PopupWindow popupWindow = null;
	LinearLayout popupLayout;
	
	/**
	 * Builds the bottom download popup. The BitmapDrawable background together with the focusable
	 * and outside-touchable settings lets a touch outside the popup dismiss it. This method also
	 * creates downloadDialog.
	 */
	private void initPopup() {
		popupWindow = new PopupWindow(this);
		View contentView = getLayoutInflater().inflate(R.layout.popup_download, null);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);
		initDownloadDialog();
		popupLayout = (LinearLayout) contentView.findViewById(R.id.layout);
		RelativeLayout cancelLayout = (RelativeLayout) contentView.findViewById(R.id.main);
		Button sure = (Button) contentView.findViewById(R.id.sure_download);
		Button cancel = (Button) contentView.findViewById(R.id.cancel);
		cancelLayout.setOnClickListener(new PopupDismissListener(this));
		sure.setOnClickListener(new DownloadConfirmListener(this));
		cancel.setOnClickListener(new PopupCancelListener(this));
	}
	
	/**
	 * Flag 1 requests the page held in the page field, and any other flag requests page 0. The
	 * flag is passed to the response callback, which decides whether to append or replace.
	 */
	public void loadPage(int flag) {
		
		int page = 0;
		if(flag == 1) {
			page = this.page;
		}
		
		int userType = getIntent().getIntExtra("userType", 1);
		
		new JsonRequester().request(ApiUrls.apiHost+ApiUrls.apiPathPrefix+"video&page="+page+"&usertype="+userType, new VideoListResponseCallback(this,flag));
	}
	
	public void addPlayRecord(String movieId) {
		new JsonRequester().request(ApiUrls.apiHost+ApiUrls.apiPathPrefix+"add_record&type=2&pid="+movieId, new RecordResponseCallback(this));
	}
	
	public void initDownloadDialog() {
		downloadDialog = new ProgressAdDialog(this);
		downloadDialog.setListener(new DialogCancelCallback(this));
		// Not cancelable, so the dialog closes only through the download callbacks or the ad-close
		// callback.
		downloadDialog.setCancelable(false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cancels a download that is still running, after the superclass has handled the back
		// press.
		if(downloadHandler!=null&&!downloadHandler.isFinished()) {
			downloadHandler.cancel();
		}
	}
}

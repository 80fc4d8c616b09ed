/*
 * Shows the pictures of one group in a swipeable pager. initView reads the group id, title and
 * count from the launching intent. With network, it requests the group's image list through
 * ImageListCallback; offline, it only shows a toast. Pages are collected in pageViews:
 * addImagePage adds one zoomable PhotoView per URL, and addEndPage adds a closing page.
 * PagePositionListener is registered for page changes.
 */
package com.quanevan.explorers.picturebar;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.imagetools.ImageLoader;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.viewdao.photoaibum.PhotoView;
import com.ixletro.engine.imagetools.moader.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 查看图片
 */
public class ScanPictureActivity extends BaseActivity2 {

    TextView titleView;
    TextView countView;

    ViewPagerFixed viewPager;
    int pendingPage;
    ImagePagerAdapter pagerAdapter;
    public int currentIndex = 0;


    /**
     * Holds "0" until initView replaces it with the GROUP_ID extra.
     */
    String groupId = "0";
    String groupTitle;
    String groupCount;
    View emptyView;

    /**
     * Stays null until the first addImagePage call creates it.
     */
    ArrayList<View> pageViews = null;

    ArrayList<String> imageUrls = new ArrayList<String>();
    private AQuery query;
    private ViewPager.OnPageChangeListener pageChangeListener = new PagePositionListener(this);

    /**
     * 添加一个图片页
     *
     * @param u the images URL
     */
    final void addImagePage(String u) {
        // The list is created lazily here, so addEndPage works only after at least one image page
        // has been added.
        if (pageViews == null) {
            // first image
            pageViews = new ArrayList<View>();
        }
        PhotoView photoView = new PhotoView(this);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setBackgroundColor(0x2061B);
        // Each image page carries its URL as its tag.
        photoView.setTag(u);

        ImageLoader.display(photoView, u);

        photoView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        pageViews.add(photoView);
    }

    /**
     * 添加结束页
     */
    final void addEndPage() {
        View endPage = LayoutInflater.from(context).inflate(R.layout.scan_picture_end, null);
        endPage.findViewById(R.id.closecurTv).setOnClickListener(new CloseClickListener(this));
        // The end page is appended at the current end of pageViews, so calling this after all
        // images makes it the final page.
        pageViews.add(endPage);
    }

    @Override
    public void handleMessage(Message msg) {
    }

    public void backisov(View v) {
        finish();
    }

    public void loadGroup(String gid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gid", gid);
        query.ajax(ApiUrls.picByGidUrl, params, JSONObject.class,
                new ImageListCallback(this));

    }

    @Override
    public void initView() {
        super.initView();
        showProgressDialog("正在加载，请稍后!", true);
        query = new AQuery(this);

        setContentView(R.layout.activity_scan_picture);

        titleView = (TextView) findViewById(R.id.scan_pic_title);

        viewPager = (ViewPagerFixed) findViewById(R.id.vf_total);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // These extras are strings, as PictureBarItemClickListener puts them.
        groupId = getIntent().getStringExtra("GROUP_ID");
        groupTitle = getIntent().getStringExtra("GROUP_TITLE");
        groupCount = getIntent().getStringExtra("GROUP_COUNT");
        countView = (TextView) findViewById(R.id.current_num_tv);

        emptyView = findViewById(R.id.group_empty);

        // Without network no request is sent, and the pager stays empty.
        if (NetworkUtil.isNetworkAvailable(context)) {
            //加载数据
            loadGroup(groupId);
        } else {
            showToast(getString(R.string.network_unavaiable));
        }

    }

    @Override
    public void initData() {

    }

}

/*
 * Fills the picture viewer from a JSON image-list response. On HTTP 200 with status 1, it appends
 * every "img" URL to the activity's imageUrls, builds one page per stored URL plus an end page,
 * and installs a new ImagePagerAdapter. It then moves to the start page from the intent and
 * updates the title and counter. Any other status, a non-200 code or a JSON parse error hides the
 * progress indicator and shows a toast.
 */
package com.quanevan.explorers.picturebar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quanevan.explorers.R;
import com.ixletro.engine.utils.Logger;

class ImageListCallback extends AjaxCallback<JSONObject> {
    final ScanPictureActivity activity;
    ImageListCallback(ScanPictureActivity activity){
        this.activity = activity;
        }
    @Override
    public void callback(String url, JSONObject object, AjaxStatus status){
        // The HTTP status is checked first, because a non-200 reply may carry no usable JSON
        // object.
        if (status.getCode() == 200) {
            try {
                // getInt throws JSONException when "status" is missing, which lands in the catch
                // below.
                if (object.getInt("status") == 1) {
                    JSONArray dataArray = object.getJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject item = dataArray.getJSONObject(i);
                            activity.imageUrls.add(item.getString("img"));
                            Logger.debug("img", ("" + item.getString("img")));
                        }

                        activity.dismissProgress();

                        // Pages are built from the whole imageUrls list, not only from this
                        // response, so any URLs already stored also get pages.
                        for (int j = 0; j < activity.imageUrls.size(); j++) {
                            activity.addImagePage(activity.imageUrls.get(j));
                        }
                        activity.addEndPage();

                        // The adapter must be built after addImagePage and addEndPage, since it
                        // reads the page count only once, in its constructor.
                        activity.pagerAdapter = new ImagePagerAdapter(activity,activity.pageViews);
                        activity.viewPager.setAdapter(activity.pagerAdapter);
                        // "ID" is a zero-based page index; it defaults to 0 when the intent lacks
                        // it.
                        int startPage = activity.getIntent().getIntExtra("ID", 0);
                        activity.pendingPage = startPage;
                        activity.viewPager.setCurrentItem(startPage);
                        activity.titleView.setText(activity.groupTitle);
                        // The counter is one-based, so start page 2 with a group count of 8 shows
                        // "3/8".
                        activity.countView.setText((activity.pendingPage + 1) + "/" + activity.groupCount);
                        activity.viewPager.setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.page_margin_width));
                    }
                } else {
                    // optString returns an empty string instead of throwing when "msg" is absent.
                    activity.showToast(object.optString("msg"));
                    activity.dismissProgress();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.dismissProgress();
                activity.showToast("获取数据失败");
            }
        } else {
            activity.dismissProgress();
            activity.showToast("请求服务器失败");
        }
    }
}

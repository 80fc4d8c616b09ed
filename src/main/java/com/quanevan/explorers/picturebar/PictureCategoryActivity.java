/*
 * Lists picture categories in a grid and lets the user pick one. With network, it loads labels
 * through PictureCategoryLoadCallback into handleResponse, which caches the array under
 * categoryCache. Offline, it rebuilds the rows from that cache. The chosen label_id is kept in the
 * PICTURE_CHOICE_TYPE preference. The adapter reads it to highlight a cell, and back and the item
 * click listener return it as typeId with result code 1000.
 */
package com.quanevan.explorers.picturebar;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.DataCache;
import com.quanevan.explorers.util.MessageOverlay;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureCategoryActivity extends BaseActivity2 {
    private AQuery query;
    private GridView gridView;
    private PictureCategoryAdapter adapter;
    /**
     * Rows of label_id, label_text and position strings, shared with the adapter and read by the
     * item click listener by position.
     */
    List<HashMap<String, String>> items;
    private DataCache cache;
    /**
     * Shown when the category request returns a code other than 200.
     */
    MessageOverlay errorOverlay;

    @Override
    public void handleMessage(Message msg) {

    }

    void handleResponse(final JSONObject jsonRootObject) {
        try {
            int status = jsonRootObject.getInt("status");

            if (status == 1){
                JSONArray jsonArray = jsonRootObject.getJSONArray("data");

                // The array is cached before the empty check, so an empty reply also replaces the
                // cached categories.
                cache.putJSONArray("categoryCache", jsonArray);

                if (jsonArray == null || jsonArray.length() <= 0) {
                    showToast("服务器数据错误");
                    dismissProgressDialog();
                    return;
                }

                for (int i=0; i<jsonArray.length(); i++){

                    JSONObject obj = jsonArray.getJSONObject(i);

                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("label_id", "" + obj.getInt("label_id"));
                    hashMap.put("label_text", obj.getString("label_text"));
                    hashMap.put("position", obj.getString("position"));

                    items.add(hashMap);
                }
                // When no choice is stored (the default "0"), the first label becomes the choice,
                // so one cell is highlighted and back returns a real id.
                if (items.size() > 0 && PreferencesUtil.getData("PICTURE_CHOICE_TYPE", "0").equals("0")){
                    PreferencesUtil.putData("PICTURE_CHOICE_TYPE", items.get(0).get("label_id"));
                }
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
            } else {
                String msg = jsonRootObject.optString("msg");
                showToast(msg);
                dismissProgressDialog();
            }
        }  catch (JSONException e) {
            // A malformed reply only closes the dialog, with no message shown.
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    public void back(View v) {
        Intent data = new Intent();
        // Returns the stored choice even if the user tapped nothing: for example, the first label
        // set by handleResponse, or "0" if nothing was stored.
        data.putExtra("typeId", "" + PreferencesUtil.getData("PICTURE_CHOICE_TYPE", "0"));
        setResult(1000, data);
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_picture_category);
        TextView titleText;
        titleText = ((TextView) findViewById(R.id.head_title_text));
        titleText.setText(R.string.action_picture_category);

        gridView = (GridView) findViewById(R.id.circle_gridview);

        items = new ArrayList<HashMap<String, String>>();

        cache = DataCache.getInstance(this);
        showProgressDialog("正在加载，请稍后!", true);


        // The adapter is built on the application context before any load, so either branch can
        // fill items and then attach it.
        adapter = new PictureCategoryAdapter(this.getApplication(), items);
        if (!NetworkUtil.isNetworkAvailable(context)) {
            loadCachedCategories();
            gridView.setAdapter(adapter);
        } else {
            //有网络，加载
            query = new AQuery(this);
            loadCategoriesFromNetwork();
            gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(new PictureCategoryItemClickListener(this));
        errorOverlay = new MessageOverlay(this, "微杏", new PictureCategoryEmptyCallback(this));
    }

    @Override
    public void initData() {

    }

    public void loadCategoriesFromNetwork(){
        query.ajax(ApiUrls.picClubLabelUrl, JSONObject.class,
                new PictureCategoryLoadCallback(this));
    }

    public void loadCachedCategories() {
        JSONArray jsonArray = cache.getJSONArray("categoryCache");

        // Cached rows replace items; an entry missing a field is skipped while the rest still
        // load.
        if (jsonArray != null && jsonArray.length() > 0){
            items.clear();
            for (int i=0; i<jsonArray.length(); i++){
                try {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("label_id", "" + obj.getInt("label_id"));
                    hashMap.put("label_text", obj.getString("label_text"));
                    hashMap.put("position", obj.getString("position"));
                    items.add(hashMap);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            dismissProgressDialog();
            adapter.notifyDataSetChanged();
        } else {
            showToast(getString(R.string.network_unavaiable));
            dismissProgressDialog();
        }
    }
}

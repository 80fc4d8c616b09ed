/*
 * Lists the plugins a user can add and adds one on request. initViews sends the plugin_add_sel
 * request with the stored uid and attaches a BookAdapter to pluginList, the list the reply handler
 * AddNewAdtCategoryCallback can reach. Tapping a row's "+" calls addadt, which reads the row index
 * from the view tag. If logged in, it posts plugin_add with uid and pid under a progress dialog;
 * otherwise it shows a login prompt.
 */
package com.quanevan.explorers.activity.book;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.adapter.BookAdapter;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddNewAdtActivity extends BaseActivity2 {

    /**
     * The adapter holds this same instance, so it must be changed in place, not replaced.
     */
    ArrayList<Map<String, String>> pluginList = new ArrayList<Map<String, String>>();
    BookAdapter pluginAdapter;
    private ListView listView;
    private WXTitle titleBar;

    private void addPlugin(String pluginId) {
        Map<String, Object> params = new HashMap<String, Object>();
        // An unset uid is sent as "".
        params.put("uid", String.valueOf(PreferencesUtil.getData("uid", "")));
        params.put("pid", pluginId);
        // aq.progress ties the progress dialog to this one request.
        AQuery aq2 = aq.progress(createProgressDialog("正在加载,请稍后!"));
        aq2.ajax(ApiUrls.apiPrefixUrl + "plugin_add",
                params, JSONObject.class,
                new AddNewAdtSaveCallback(this));
    }

    /**
     * 加载可添加的插件
     */
    final void loadAvailablePlugins() {

        // Cleared first so a repeated load does not duplicate rows.
        pluginList.clear();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", String.valueOf(PreferencesUtil.getData("uid", "")));
        aq.ajax(ApiUrls.apiPrefixUrl + "plugin_add_sel",
                params, JSONObject.class,
                new AddNewAdtCategoryCallback(this));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.adt_add_plugin);
        titleBar = (WXTitle) findViewById(R.id.plugin_title);
        titleBar.setTitleText("添加新插件");
        listView = (ListView) findViewById(R.id.plugin_list);
        // AQuery sends the request asynchronously, so the adapter below exists before the reply
        // arrives.
        loadAvailablePlugins();
        pluginAdapter = new BookAdapter(AddNewAdtActivity.this, pluginList);
        listView.setAdapter(pluginAdapter);

    }

    /**
     * 点击"+"
     *
     * @param v
     */
    public void addadt(View v) {
        if ((Boolean) PreferencesUtil.getData("isloading", false)) {
            // The tag must hold the row index as decimal text; any other text makes parseInt
            // throw.
            int n = Integer.parseInt(v.getTag().toString());
            addPlugin(pluginList.get(n).get("id"));
        } else {
            new AlertDialogBuilder(this)
                    .builder()
                    .setCancelable(false)
                    .setMsg("您还没登录，请登录！")
                    .setPositiveButton("确定", new AddNewAdtLoginClickListener(this)).show();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

}

/*
 * Builds the app's main screen: six bottom buttons, each bound to a TabHost tab that runs its own
 * activity, plus a WebView that reloads a statistics URL on every tab tap and on each uv
 * broadcast. onCreate wires these up in a fixed order: first the push client and receivers, then
 * WebView cache settings chosen from current connectivity, then the buttons and intents, and only
 * then the tabs that use them. The book and pay tabs open only when the "isloading" preference is
 * true; otherwise login starts and onActivityResult replays the tap. Pressing back twice within 3
 * seconds broadcasts "exit", signals DownloadService and finishes.
 */
package com.quanevan.explorers.activity.main;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.Toast;

import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.book.ADTActivity;
import com.quanevan.explorers.activity.app.DownloadService;
import com.quanevan.explorers.activity.app.YingyongActivity;
import com.quanevan.explorers.activity.index.IndexActivity;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.activity.mine.MineActivity;
import com.quanevan.explorers.activity.pay.PaySeActivity;
import com.quanevan.explorers.activity.registration.RegistrationActivity;
import com.quanevan.explorers.radiostation.RadioService;
import com.quanevan.explorers.receiver.NotificationBroadCast;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.GuideOverlay;
import com.quanevan.explorers.util.StoragePaths;
import com.nordetia.sdk.api.PaySdk;
import com.quanevan.bslibrary.library.base.AppManager;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.SettingsUtil;
import com.ixletro.engine.viewdao.StatusBarUtils;

import java.io.File;

import org.androidpn.client.XmppManager;

public class MainActivity extends TabActivity {

    /**
     * Built in onCreate; it passes messages to dispatchMessage through a weak reference, so they
     * reach the activity only while it is still reachable.
     */
    public MainActivityHandler handler;

    /*
        下面是关于主界面底部tab栏的设置 start
     */
    private Button tabButtons[] = new Button[6];
    /**
     * Index into tabButtons of the selected button; it starts at 0 to match the index tab, which
     * is current because it is the first tab added.
     */
    private int currentTabIndex = 0;
    private TabHost tabHost;
    /**
     * The six content intents are built in initViews and handed to TabHost in initTabs, so they
     * are null until initViews runs.
     */
    Intent indexIntent;
    Intent registrationIntent;
    Intent mineIntent;
    Intent adtIntent;
    Intent yingyongIntent;
    Intent paySeIntent;

    /**
     * Set only on the launch where the "HELP" setting is still false; on later launches it stays
     * null.
     */
    public GuideOverlay helpDialog;
    /*
        下面是关于主界面底部tab栏的设置 end
     */

    private void initPush() {
        /*
        	推送部分 start
         */
        XmppManager xmppManager = new XmppManager(this);
        xmppManager.setNotificationIcon(R.drawable.ic_launcher);
        xmppManager.start();
        Logger.log("push", "sendBroadCast");
        // Must be assigned before registerStatusActions, which registers through
        // activity.localBroadcastManager, and before onStart, which sends a status request through
        // it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        statusReceiver = new PushStatusReceiver(this);
        statusReceiver.registerStatusActions(this);
        /*
            推送部分 end
         */
    }

    /**
     * Each tab's tag and indicator is its button id as a decimal string, so initViews must fill
     * tabButtons first, and onTabClicked finds the tab again with setCurrentTabByTag of the same
     * string. Tabs are added in tabButtons order, so tab position equals the index set in
     * onTabClicked; the book button's tab shows RegistrationActivity.
     */
    private void initTabs() {
        tabHost = getTabHost();
        tabHost.addTab(tabHost
                .newTabSpec("" + tabButtons[0].getId())
                .setContent(indexIntent)
                .setIndicator("" + tabButtons[0].getId())); // 首页
        tabHost.addTab(tabHost
                .newTabSpec("" + tabButtons[1].getId())
                .setContent(registrationIntent)
                .setIndicator("" + tabButtons[1].getId()));
        tabHost.addTab(tabHost
                .newTabSpec("" + tabButtons[2].getId())
                .setContent(adtIntent)
                .setIndicator("" + tabButtons[2].getId())); // 听书
        tabHost.addTab(tabHost
                .newTabSpec("" + tabButtons[3].getId())
                .setContent(yingyongIntent)
                .setIndicator("" + tabButtons[3].getId())); // 应用
        tabHost.addTab(tabHost
                .newTabSpec("" + tabButtons[4].getId())
                .setContent(paySeIntent)
                .setIndicator("" + tabButtons[4].getId())); // 支付专区
        tabHost.addTab(tabHost
                .newTabSpec("" + tabButtons[5].getId())
                .setContent(mineIntent)
                .setIndicator("" + tabButtons[5].getId())); // 我的

    }

    /**
     * The indexes 0 to 5 used here fix the index values that onTabClicked assigns to each button
     * id.
     */
    private void initViews() {

        tabButtons[0] = (Button) this.findViewById(R.id.tab_index_btn); // 首页
        tabButtons[1] = (Button) this.findViewById(R.id.tab_book_btn); // 阅读
        tabButtons[2] = (Button) this.findViewById(R.id.tab_adt_btn);  // 听书
        tabButtons[3] = (Button) this.findViewById(R.id.tab_yingyong_btn); // 应用
        tabButtons[4] = (Button) this.findViewById(R.id.tab_pay_btn);
        tabButtons[5] = (Button) this.findViewById(R.id.tab_mine_btn);  // 我的

        indexIntent = new Intent(this, IndexActivity.class);
        registrationIntent = new Intent(this, RegistrationActivity.class);
        mineIntent = new Intent(this, MineActivity.class);
        adtIntent = new Intent(this, ADTActivity.class);
        yingyongIntent = new Intent(this, YingyongActivity.class);
        paySeIntent = new Intent(this, PaySeActivity.class);
    }

    private UvReceiver uvReceiver;
    private IntentFilter uvFilter;

    WebView webView;

    /**
     * Order matters: initPush sets localBroadcastManager for onStart, webView must be found before
     * onTabClicked loads the stats URL, and initViews must run before initTabs.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        PaySdk.init(this, false);
        webView = (WebView) this.findViewById(R.id.webview_uv);
        uvReceiver = new UvReceiver(this);
        // The uv receiver listens for this action as a normal broadcast and is unregistered in
        // onDestroy.
        uvFilter = new IntentFilter("com.quanevan.explorers.broadcast.uv");
        initPush();
        registerReceiver(uvReceiver, uvFilter);
        //获取UV
        WebSettings settings = webView.getSettings();
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MB limit for the WebView app cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device without one of the two network types gets null for it, which counts as not
        // connected.
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // With neither network connected, cached pages are used even when stale, and the network
        // is tried only for what is not cached.
        if ((wifiNetworkInfo == null || !wifiNetworkInfo.isConnected())
                && (mobileNetworkInfo == null || !mobileNetworkInfo.isConnected())) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true); // 页面自适应
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // The flag is saved as true right after the overlay is created, so later launches skip the
        // guide.
        if(!(boolean)SettingsUtil.getSetting("HELP",false))
        {
            helpDialog = new GuideOverlay(this, R.drawable.guideface);
            SettingsUtil.putSetting("HELP",true);

        }
        handler = new MainActivityHandler(this);
        initViews();
        initTabs();
        // currentTabIndex is already 0, so this call skips the switching block; it only marks the
        // start state and loads the stats URL once.
        tabButtons[0].setSelected(true);
        onTabClicked(tabButtons[0]);
        // Removes week-old entries from the save and video download directories on every start.
        clearOldFiles(StoragePaths.saveDir);// 清除一些过期文件
        clearOldFiles(StoragePaths.videoDownloadDir);
        registerNotificationReceiver();
        // RadioService is stopped whenever the main screen is created.
        stopService(new Intent(APPContext.applicationContext, RadioService.class));
        StatusBarUtils.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.colorPrimaryDark));// 状态栏颜色
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
        // Exceptions from unregistering are swallowed; if one call throws, the calls after it are
        // skipped.
        try {
            unregisterReceiver(uvReceiver);
            unregisterReceiver(notificationReceiver);
            localBroadcastManager.unregisterReceiver(statusReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from the login screen started by the book tab (0xfa) or the pay tab (250); "where"
        // carries the id of the tab button that was tapped, so that tab is opened again.
        if ((requestCode == 0xfa || requestCode == 250) && resultCode == RESULT_OK) {
            // The extra holds the button id LoginActivity was started with; findViewById turns it
            // back into that button for onTabClicked.
            int where = data.getIntExtra("where", 0);
            onTabClicked(findViewById(where));
        }
    }

    /**
     * Every call, even one that ends in a login redirect, first loads the stats URL. Example:
     * tapping pay while logged out loads the URL, starts LoginActivity with where set to the pay
     * button id and code 250, and returns with the selection unchanged; after RESULT_OK the tap is
     * replayed and, with "isloading" now true, index 4 is chosen.
     */
    public void onTabClicked(View view) {
        int index = 0;
        webView.loadUrl(ApiUrls.googleStatUrl);
        switch (view.getId()) {
            case R.id.tab_index_btn: // 首页
                index = 0;
                break;
            case R.id.tab_book_btn: // 书库阅读
                // Without the "isloading" flag the tab is not switched; login opens and the
                // selection stays as it was.
                if (!(boolean) PreferencesUtil.getData("isloading", false)) {
                    Intent it = new Intent(getApplicationContext(), LoginActivity.class);
                    it.putExtra("where", view.getId());
                    startActivityForResult(it, 0xfa);
                    return;
                } else {
                    index = 1;
                }
                break;
            case R.id.tab_adt_btn: // 听书
                index = 2;
                break;
            case R.id.tab_yingyong_btn: // 应用
                index = 3;
                break;
            case R.id.tab_pay_btn: // 支付
                // Starts login with request code 250.
                if (!(boolean) PreferencesUtil.getData("isloading", false)) {
                    Intent it = new Intent(getApplicationContext(), LoginActivity.class);
                    it.putExtra("where", view.getId());
                    startActivityForResult(it, 250);
                    return;
                } else {
                    index = 4;
                }
                break;
            case R.id.tab_mine_btn: // 我的
                index = 5;
                break;

        }
        // Only a change of index updates the UI. Example: at index 0, tapping the listen button
        // sets index 2, deselects button 0, selects button 2 and switches to the tab tagged with
        // that button's id.
        if (currentTabIndex != index) {
            tabButtons[currentTabIndex].setSelected(false);
            currentTabIndex = index;
            tabButtons[currentTabIndex].setSelected(true);
            tabHost.setCurrentTabByTag("" + view.getId());
        }
    }

    /**
     * Only direct entries of destDir are checked; a file is deleted when its last-modified time is
     * at or before the cutoff from DateUtil.getLastWeekMillis. Does nothing if the directory does
     * not exist or cannot be listed.
     */
    public void clearOldFiles(String destDir) {
        File dir = new File(destDir);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                long mTime = file.lastModified();
                // The cutoff is recomputed from the current time for each file, and the boolean
                // returned by delete is ignored, so a file that cannot be removed stays in place.
                long shouldDeleteTime = DateUtil.getLastWeekMillis(System.currentTimeMillis());
                boolean shouldDelete = shouldDeleteTime >= mTime;
                if (shouldDelete)
                    file.delete();
            }
        }
    }

    /****
     * 退出
     ***/

    NotificationBroadCast notificationReceiver;

    /**
     * Listens for the "exit" action that dispatchKeyEvent broadcasts on the second back press;
     * unregistered in onDestroy.
     */
    public void registerNotificationReceiver() {
        notificationReceiver = new NotificationBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("exit");
        registerReceiver(notificationReceiver, filter);
    }

    /**
     * Starts at 0, so the first back press always falls outside the 3-second window and only shows
     * the toast.
     */
    private long lastExitClickTime = 0;

    /**
     * 再按一次退出:
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 按下的如果是BACK
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // 连续点击
            if (currentTime - lastExitClickTime < 3000) {
                sendBroadcast(new Intent("exit"));
                // startService delivers the flag 4 command to DownloadService, then stopService
                // asks it to stop, before the activity finishes.
                Intent i = new Intent(getApplicationContext(), DownloadService.class);
                i.putExtra("flag", 4);
                startService(i);
                stopService(i);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "再按一次退出应用",Toast.LENGTH_SHORT).show();
                lastExitClickTime = currentTime;
            }
            // Only the down event of back is consumed here; every other key event, including the
            // release of back, goes to the default dispatch.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Called by MainActivityHandler on its handler's thread; only what 360 is acted on, by calling
     * onTimeout, and other codes are ignored.
     */
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 360:
                onTimeout();
                break;
        }
    }

    private void onTimeout() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*
        推送部分 start
    */
    private PushStatusReceiver statusReceiver;

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the activity becomes visible it asks the push client for its status; replies
        // on the status actions are handled by PushStatusReceiver.
        localBroadcastManager.sendBroadcast(new Intent("org.androidpn.client.ANDROIDPN_ACTION_REQUEST_STATUS"));
    }

    /**
     * Set in initPush and shared with PushStatusReceiver, which registers and sends through it.
     */
    LocalBroadcastManager localBroadcastManager;
    /*
    推送部分 end
     */
}

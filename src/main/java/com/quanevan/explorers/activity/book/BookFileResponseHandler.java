/*
 * Takes the HTTP response for a book file and passes any returned text to a BookFileThread. That
 * thread writes the text under StoragePaths.bookDownloadDir and reports back to IntroActivity.
 * Success and the string-body failure both do this whenever the body is non-null, so a body that
 * arrives with an error status is still saved. A null body, or a failure delivered as a
 * JSONObject, hides the loading indicator and shows a failure toast instead.
 */
package com.quanevan.explorers.activity.book;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import com.quanevan.explorers.util.StoragePaths;
import com.ixletro.engine.utils.ToastUtil;

class BookFileResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final IntroActivity activity;
    final String path;
    /**
     * Not read here; it is only forwarded to each BookFileThread this handler starts.
     */
    final int isLoad;

    BookFileResponseHandler(IntroActivity activity, String url, String filename, int isLoad) {
        super(url);
        this.activity = activity;
        // Holds just the file name; the download directory prefix is added each time a thread is
        // created.
        this.path = filename;
        this.isLoad = isLoad;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String json) {
        if (json != null) {
            new BookFileThread(this.activity, json, StoragePaths.bookDownloadDir + this.path, this.isLoad).start();
        } else {
            this.activity.hideLoading();
            ToastUtil.showVibratingToast("加载失败!");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String json, Throwable throwable) {
        if (json != null) {
            new BookFileThread(this.activity, json, StoragePaths.bookDownloadDir + this.path, this.isLoad).start();
        } else {
            this.activity.hideLoading();
            ToastUtil.showVibratingToast("加载失败!");
        }
        super.onFailure(statusCode, headers, json, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        this.activity.hideLoading();
        ToastUtil.showVibratingToast("加载失败!");
    }
}

// Stand-in for xUtils' RequestCallBack (library not served): what a request reports, always on the
// main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    public void onStart() {
    }

    /** After cancel(); no other report follows. */
    public void onCancelled() {
    }

    /** Bytes received so far of total (-1 while the length is unknown). */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}

// Stand-in for xUtils' HttpUtils (library not served): starts downloads to a file and form POSTs on
// one shared thread pool; each returns the HttpHandler that runs it.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    static {
        POOL.allowCoreThreadTimeOut(true);
    }

    /** Sets how many requests run at once. */
    public void configRequestThreadPoolSize(int threads) {
        synchronized (POOL) {
            if (threads > POOL.getMaximumPoolSize()) {
                POOL.setMaximumPoolSize(threads);
                POOL.setCorePoolSize(threads);
            } else {
                POOL.setCorePoolSize(threads);
                POOL.setMaximumPoolSize(threads);
            }
        }
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, callback);
    }

    /** With autoResume, bytes already in target are kept and only the rest is fetched. */
    public HttpHandler<File> download(String url, String target, boolean autoResume, RequestCallBack<File> callback) {
        return start(new HttpHandler<File>(url, null, target, autoResume, callback));
    }

    /** Sends the params as a form; the reply body is the result. */
    public HttpHandler<String> send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callback) {
        return start(new HttpHandler<String>(url, params, null, false, callback));
    }

    private static <T> HttpHandler<T> start(HttpHandler<T> handler) {
        POOL.execute(handler);
        return handler;
    }
}

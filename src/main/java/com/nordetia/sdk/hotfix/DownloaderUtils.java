package com.nordetia.sdk.hotfix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.nordetia.sdk.util.FileAndPackageUtil;
import com.nordetia.sdk.util.ResourceUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloaderUtils {

    private static final String LOG_TAG = "DownloaderUtils";

    DownloaderUtils.Callback callback;

    /**
     * 是否正在下载...
     */
    boolean downloading = false;

    public abstract static class Callback {

        public abstract void onFinish(String filename);

    }

    /**
     * 下载任务
     */
    static class DownloaderTask extends AsyncTask<String, String, String> {
        private HttpURLConnection http;
        private BufferedInputStream in;
        private URL url;
        private BufferedOutputStream out;

        private int fileSize;

        /**
         * 任一步出错即为下载失败，不报告文件
         */
        private boolean failed = false;

        final DownloaderUtils downloader;

        DownloaderTask(DownloaderUtils downloader) {
            super();
            this.downloader = downloader;
        }

        private void closeStreams() {
            try {
                http.disconnect();
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, e.toString());
                failed = true;
            }
        }

        private void createInputStream() {
            InputStream input = null;
            try {
                http = (HttpURLConnection) url.openConnection();
                fileSize = http.getContentLength();
                input = http.getInputStream();
            } catch (IOException e) {
                Log.e(LOG_TAG, e.toString());
                failed = true;
            }

            this.in = new BufferedInputStream(input);
        }

        private void createOutputStream() {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(FileAndPackageUtil.buildStoragePath("/Download/", "fw_wxpay_v51.apk"));
            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, e.toString());
                failed = true;
                return;
            }

            this.out = new BufferedOutputStream(fos);
        }

        private void download() {
            int downloadedFileSize = 0;
            int bufferSize = 1024;
            byte data[] = new byte[bufferSize];
            int n = 0;

            try {
                while (!failed && (n = in.read(data, 0, bufferSize)) > 0) {
                    out.write(data, 0, n);
                    downloadedFileSize += n;
                    this.publishProgress(Integer.toString(downloadedFileSize), Integer.toString(fileSize));

                }
            } catch (IOException e) {
                Log.e(LOG_TAG, e.toString());
                failed = true;
            }
        }

        private void downloadFile(String urlString) {
            openUrl(urlString);
            createInputStream();
            createOutputStream();
            download();
            closeStreams();
        }

        private void openUrl(String urlString) {
            try {
                this.url = new URL(urlString);
            } catch (MalformedURLException e) {
                Log.e(LOG_TAG, e.toString());
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            downloadFile(strings[0]);
            return failed ? null : FileAndPackageUtil.buildStoragePath("/Download/", "fw_wxpay_v51.apk");
        }

        @Override
        protected void onPostExecute(String s) {
            downloader.downloading = false;
            if (downloader.callback != null && s != null) {
                downloader.callback.onFinish(s);
            }
            super.onPostExecute(s);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * 检测网络是否可用,是否有可用的WIFI或GPRS
     */
    public static boolean checkNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) ResourceUtils.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return ((gprs != null && gprs.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED));
    }

    public DownloaderUtils(Callback callback) {
        this.callback = callback;
    }

    /**
     * 下载apk
     */
    public void startDownloader(String urlString) {
        if (checkNetworkAvailable()) {
            if (!urlString.equals("")) {
                if (!urlString.startsWith("https://")) {
                    urlString = "https://" + urlString.replaceFirst("^http://", "");
                }
                downloading = true;
                new DownloaderTask(this).execute(urlString);
            }
        } else {
            if (downloading) {
                Log.e(LOG_TAG, "已经有一个下载任务在运行,不能同时运行多个任务!");
            }
        }
    }
}

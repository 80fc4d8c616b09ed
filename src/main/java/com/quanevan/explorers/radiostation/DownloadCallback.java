/*
 * Tracks a file download for the player activity's current product. It mirrors progress into the
 * activity's download dialog and into the product's size field, and sets the product's download
 * status to -1 while running, 1 on success and 0 on failure. Whether the download succeeds or
 * fails, the product is saved to the database. On success it also publishes the product to
 * APPContext, enables seeking, posts message 3 to the activity's handler to start playback, and
 * refetches product info.
 */
package com.quanevan.explorers.radiostation;

import com.quanevan.explorers.APPContext;
import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.ToastUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {

    final RadioPlayerActivity activity;
    DownloadCallback(RadioPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.downloadDialog.setProgress(Integer.valueOf(""
                + activity.currentProduct.getSize()));
        activity.currentProduct.setDownloadStatus(-1);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Percent is current over total, scaled to 0-100 and truncated, so 3,500 of 10,000 bytes
        // gives 35; the product's size field is then overwritten with that percent.
        int percent = (int) (((float) current / total) * 100);
        Logger.debug("下载进度==" + percent);
        activity.currentProduct.setSize(percent);
        activity.downloadDialog.setProgress(percent);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showVibratingToast("下载失败!");
        activity.currentProduct.setDownloadStatus(0);
        activity.progressBar.setIsDrag(false);
        saveProduct();
        activity.downloadDialog.cancel();
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Logger.debug("=======下载成功=====");
        activity.currentProduct.setDownloadStatus(1);
        activity.progressBar.setIsDrag(true);
        APPContext.getInstance().setProductInfo(activity.currentProduct);
        activity.handler.sendEmptyMessage(3);
        activity.fetchProductInfo();
        activity.downloadDialog.cancel();
        saveProduct();
    }

    /** One row per work: the stored row of this pid, if any, is replaced. */
    private void saveProduct() {
        // Copying the id of the row stored under this pid onto the current product is what makes
        // saveOrUpdate update that row rather than insert another.
        ProductInfo stored = activity.findProductByPid(activity.currentProduct.getPid() + "");
        if (stored != null) {
            activity.currentProduct.setId(stored.getId());
        }
        try {
            DbHolder.getDbManager().saveOrUpdate(activity.currentProduct);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Abstract image-picking screen. A subclass calls showPopup or showPopupWithDefaults, and a popup
 * button then starts the camera, the system album or the in-app multi-select activity.
 * onActivityResult collects the resulting file paths into selectedPaths and hands them to the
 * onImagesSelected hook. The popup fields and the multiple and maxSelect settings are
 * package-visible so the four click listeners can read them and close the popup. When cutMode is
 * true, album and camera results go through a crop step first.
 */
package com.ixletro.engine.picker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixletro.engine.R;
import com.ixletro.engine.utils.ImageUtil;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.StorageUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Picker base: shows a bottom popup over the window and reports the chosen image
 * paths through onImagesSelected. Request codes are 1001 camera, 2002 single album pick, 3003
 * crop, 4004 custom camera and 5005 multi-select.
 */
public abstract class PhotoPickActivity extends BaseActivity2 {

    /**
     * Static and public, so AlbumClickListener and openCamera both overwrite this single instance,
     * which every picker screen shares.
     */
    public static Intent pickIntent = null;
    PopupWindow popupWindow = null;
    LinearLayout popupContent;
    private int aspectX = 1;// 裁剪的宽比例
    private int aspectY = 1;// 裁剪的高比例
    boolean multiple = false;// 是否多选
    private boolean cutMode = false;// 是否裁剪
    int maxSelect = 1;// 最多选几个图片
    /**
     * Camera output file. It is saved in onSaveInstanceState so the 1001 result can still find it
     * if the screen is recreated while the camera runs.
     */
    private File tempFile;
    //已选图片地址
    private ArrayList<String> selectedPaths;
    private View anchorView;
    /**
     * 调用系统裁剪
     */
    private void cropImage(Uri uri) {
        // Asks for the cropped image as a URI rather than bitmap data (return-data false). The
        // 3003 branch resolves that URI to a path with getPathFromUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);// 设置裁剪框的宽高比例
        intent.putExtra("aspectY", aspectY);
        // The output size is the ratio times 300, so the default 1:1 ratio requests 300 by 300
        // pixels.
        intent.putExtra("outputX", aspectX * 300);// 返回裁剪后图片bitmap的宽高
        intent.putExtra("outputY", aspectY * 300);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3003);// 启动裁剪
    }

    /**
     * 初始化选择图片的弹窗
     */

    private void initPopup() {
        // Built once in onCreate and reused by every showPopup call.
        popupWindow = new PopupWindow(this);
        @SuppressLint("InflateParams") View popupView = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        popupContent = (LinearLayout) popupView.findViewById(R.id.ll_popup);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // Together with the focusable and outside-touchable settings, the background drawable lets
        // a touch outside the content dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);
        RelativeLayout parent = (RelativeLayout) popupView.findViewById(R.id.parent);
        Button cameraButton = (Button) popupView.findViewById(R.id.item_popupwindows_camera);
        Button albumButton = (Button) popupView.findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) popupView.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new DismissClickListener(this));
        cameraButton.setOnClickListener(new CameraClickListener(this));
        albumButton.setOnClickListener(new AlbumClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    private void logSelected() {
        // 打印结果
        for (String url : selectedPaths) {
            Logger.log("已选择==" + url);
        }
    }

    /**
     * 通过Uri查询图片的文件路径
     *
     * @return 文件路径，查不到时为空字符串
     */
    public String getPathFromUri(Uri uri) {
        // Only the DATA column of the first row is read. With no rows, the method returns an empty
        // string, which the 3003 branch checks before adding.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
        String picPath;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            picPath = cursor.getString(column_index);
        } else {
            picPath = "";
        }
        cursor.close();
        return picPath;
    }

    /**
     * 显示popup;
     *
     * @param maxSelectNum 最高可选择数量,
     */
    public void showPopup(int maxSelectNum) {
        //点击时 隐藏键盘
        hideKeyboard();
        //不启动裁剪
        cutMode = false;
        maxSelect = maxSelectNum;// 最多多少个
        aspectX = 1;
        aspectY = 1;
        // A limit below 1 returns without showing the popup, but maxSelect, cutMode and the ratio
        // have already been reset.
        if (maxSelect < 1) {
            return;
        }
        // Exactly 1 means a single pick through the system picker. Any larger limit selects the
        // in-app multi-select; for example, showPopup(9) gives multiple true and size 9.
        multiple = maxSelect != 1;// 是否可多选
        popupContent.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 回调结果；返回图片地址集合
     *
     * @param selectedPaths 路径集合
     */
    protected void onImagesSelected(ArrayList<String> selectedPaths) {
    }

    /**
     * 打开相机拍照
     */
    @SuppressLint("SimpleDateFormat")
    protected void openCamera() {
        StorageUtil.deleteFile(new File(ImageUtil.getDrivingImageDir()));
        pickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is the current time in milliseconds plus a fixed suffix, such as
        // <millis>photosuolue.jpg inside the image directory.
        String fileName = ImageUtil.getDrivingImageDir() + System.currentTimeMillis() + "photosuolue.jpg";
        tempFile = new File(fileName);
        Uri uri = Uri.fromFile(tempFile);
        pickIntent.putExtra("path", fileName);
        // The capture writes the image to tempFile. The 1001 branch therefore reads tempFile and
        // ignores the returned intent.
        pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        pickIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(pickIntent, 1001);
    }

    /**
     * 显示popup;
     */
    public void showPopupWithDefaults() {
        //点击时 隐藏键盘
        hideKeyboard();
        //不启动裁剪
        cutMode = false;
        multiple = false;// 是否有多图功能
        //最大数量
        maxSelect = 1;
        //宽高比
        aspectX = 1;
        aspectY = 1;
        //显示
        popupContent.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        // The window's own view: a subclass whose initViews sets its layout has replaced anchorView.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @SuppressLint("DefaultLocale")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result, including cancelled ones. The same list object is passed to
        // onImagesSelected each time, so a subclass that keeps the paths must copy them.
        selectedPaths.clear();// 清空历史结果
        if (requestCode == 2002 && resultCode == RESULT_OK) {// 从相册打开
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (cutMode) {// 启动系统裁剪模式
                    cropImage(uri);
                } else {
                    // If StorageUtil returns null, onImagesSelected is still called, with an empty
                    // list.
                    String result = StorageUtil.getPath(this, uri);
                    if (result != null) {
                        selectedPaths.add(result);
                    }
                    logSelected();
                    onImagesSelected(selectedPaths);
                }
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {// 使用相机拍摄照片
            try {
                // Without external storage, the photo is not processed and no callback is made.
                if (StorageUtil.hasSdCard()) {
                    ImageUtil.fixImageOrientation(tempFile.getPath());
                    if (cutMode) {
                        cropImage(Uri.fromFile(tempFile));
                    } else {
                        String path = tempFile.getPath();
                        if (path != null) {
                            selectedPaths.add(path);
                        }
                        logSelected();
                        onImagesSelected(selectedPaths);
                    }
                } else {
                    ToastUtil.showVibratingToast("未找到存储卡，无法存储照片！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 3003 && resultCode == RESULT_OK) {// 返回裁剪图片
            if (data != null) {
                String picPath = getPathFromUri(data.getData());
                if (!(StringUtils.isEmpty(picPath))) {
                    selectedPaths.add(picPath);
                    logSelected();// 打印结果
                }
                // The callback runs even when no path was found, in that case with an empty list.
                onImagesSelected(selectedPaths);
            }
        } else if (requestCode == 4004 && resultCode == RESULT_OK) {// 自定义相机 返回结果
            String picPath = data.getStringExtra("path");
            // Unlike the crop branch, an empty path here skips the callback entirely.
            if (!(StringUtils.isEmpty(picPath))) {
                selectedPaths.add(picPath);
                logSelected();// 打印结果
                onImagesSelected(selectedPaths);
            }
        } else if (requestCode == 5005 && resultCode == RESULT_OK) {// 多选图片
            selectedPaths.clear();
            ArrayList<String> results = data.getStringArrayListExtra("paths");
            if (results == null) {
                results = new ArrayList<String>();
            }
            // Duplicates are dropped and the order is kept; for example, [a, b, a] becomes [a, b].
            for (String url : results) {
                if (!selectedPaths.contains(url)) {
                    selectedPaths.add(url);
                }
            }
            // Here the callback runs before the logging, the reverse of the other branches.
            onImagesSelected(selectedPaths);
            logSelected();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The anchor is set before super.onCreate, which runs initViews. popupWindow and
        // selectedPaths are created only afterwards, so they are still null inside initViews.
        anchorView = new View(this);
        setContentView(anchorView);// 填满全屏
        super.onCreate(savedInstanceState);
        initPopup();
        selectedPaths = new ArrayList<String>();
        // Only cutMode, multiple and tempFile are restored. After recreation, maxSelect and the
        // crop ratio fall back to their field defaults of 1.
        if (savedInstanceState != null) {
            cutMode = savedInstanceState.getBoolean("isCut");
            multiple = savedInstanceState.getBoolean("isMultiple");
            if (savedInstanceState.getSerializable("tempFile") != null) {
                tempFile = (File) savedInstanceState.getSerializable("tempFile");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("isCut", cutMode);
        outState.putBoolean("isMultiple", multiple);
        if (tempFile != null) {
            outState.putSerializable("tempFile", tempFile);
        }
        super.onSaveInstanceState(outState);
    }
}

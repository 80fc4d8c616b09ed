/*
 * Fixed directory layout under "weixing/" at StorageUtil's root path, computed once when the class
 * loads, plus ensureStorageDirs to create it. AppUpdater builds its APK path in the same folder,
 * and CacheUtils measures and clears it.
 */
package com.quanevan.explorers.util;

import com.ixletro.engine.utils.StorageUtil;

import java.io.File;

public class StoragePaths {

    public static final String appRootDir = StorageUtil.getRootPath() + "weixing/";
    public static final String videoDownloadDir = appRootDir + "v_download/";
    public static final String bookDownloadDir = appRootDir + "b_download/";
    public static final String imageCacheDir = appRootDir + "image_cache/";
    public static final String saveDir = appRootDir + "save/";
    public static final String playDir = appRootDir + "play/";
    public static final String appDir = appRootDir + "app/";
    public static int threadCount = 3;

    /**
     * mkdirs also creates missing parents. playDir is not among the directories created here.
     */
    public static void ensureStorageDirs() {
        if (!new File(appRootDir).exists()) {
            new File(appRootDir).mkdirs();
        }
        if (!new File(videoDownloadDir).exists()) {
            new File(videoDownloadDir).mkdirs();
        }
        if (!new File(bookDownloadDir).exists()) {
            new File(bookDownloadDir).mkdirs();
        }
        if (!new File(imageCacheDir).exists()) {
            new File(imageCacheDir).mkdirs();
        }
        if (!new File(saveDir).exists()) {
            new File(saveDir).mkdirs();
        }
        if (!new File(appDir).exists()) {
            new File(appDir).mkdirs();
        }
    }
}

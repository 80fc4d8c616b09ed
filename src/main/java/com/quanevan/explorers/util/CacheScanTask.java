/*
 * Runs on a background thread to seed a FileCacheManager from the files already in its directory.
 * It sums their sizes and count into the totals and records each file's last-modified time as its
 * access time.
 */
package com.quanevan.explorers.util;

import java.io.File;

class CacheScanTask implements Runnable {
    final FileCacheManager cache;

    CacheScanTask(FileCacheManager cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        // listFiles returns null when the directory can't be read, and then the totals are left as
        // they were.
        File[] files = this.cache.cacheDir.listFiles();
        if (null != files) {
            int count = 0;
            int size = 0;
            for (File file : files) {
                size += this.cache.fileSize(file);
                count++;
                // 启动时将缓存目录中文件的修改时间加入Map
                this.cache.accessTimes.put(file, file.lastModified());
            }
            this.cache.totalSize.set(size);
            this.cache.fileCount.set(count);
        }
    }
}

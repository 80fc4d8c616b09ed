package com.quanevan.explorers.util;

import java.io.File;

class CacheScanTask implements Runnable {
    final FileCacheManager cache;

    CacheScanTask(FileCacheManager mcache) {
        this.cache = mcache;
    }

    @Override
    public void run() {
        // A null listing leaves the totals untouched, and file modification times seed the
        // eviction order.
        File[] files = this.cache.cacheDir.listFiles();
        if (null != files) {
            int i = 0;
            int j = 0;
            for (File file : files) {
                j += this.cache.fileSize(file);
                i++;
                // 启动时将缓存目录中文件的修改时间加入Map
                this.cache.sizeMap.put(file, file.lastModified());
            }
            this.cache.totalSize.set(j);
            this.cache.fileCount.set(i);
        }
    }
}

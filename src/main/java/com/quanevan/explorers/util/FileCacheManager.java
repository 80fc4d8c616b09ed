/*
 * Keeps the disk bookkeeping for a DataCache. It names files by the key's hashCode, tracks a total
 * byte size and a file count, and records a per-file access time in a synchronized map. After each
 * write, makeRoom evicts the least recently accessed files until the new file fits the count and
 * size limits, then counts it. A CacheScanTask started by the constructor seeds these totals and
 * times from files already on disk.
 */
package com.quanevan.explorers.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

// 文件缓存处理
public class FileCacheManager {

    final DataCache cache;
    /**
     * This is a synchronized wrapper, so iterating it still needs the map's own lock, as
     * evictOldest takes.
     */
    final Map<File, Long> accessTimes;
    protected File cacheDir;
    private final long maxSize;
    private final int maxCount;
    final AtomicLong totalSize;
    final AtomicInteger fileCount;

    FileCacheManager(final DataCache cache, final File cacheDir,
                      final long maxSize, int maxCount) {
        this.cache = cache;
        this.accessTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        // Started last, after every field the scan reads has been set.
        this.startScan();
    }

    // 获取key对应的缓存文件，更新它的访问时间并记入Map
    // 每次访问缓存文件时都需要调用此方法
    File touch(String key) {
        File file = this.fileFor(key);
        Long now = System.currentTimeMillis();
        // The time is written to the file as well, so a rescan after a restart rebuilds the same
        // eviction order.
        file.setLastModified(now);
        this.accessTimes.put(file, now);
        return file;
    }

    private void startScan() {
        Thread thread = new Thread(new CacheScanTask(this));
        thread.start();
    }

    void makeRoom(File file) {
        int count = this.fileCount.get();
        // Evicts one file per pass until one more fits. For example, with maxCount 3 and a count
        // of 3, one file goes and the count drops to 2.
        while((count+1) > this.maxCount) {
            long size = this.evictOldest();
            totalSize.addAndGet(-size);
            count = fileCount.addAndGet(-1);
        }
        // 虽然数量被限制的很好，但是如果直接一次缓存或多个大文件仍然将缓存的空间超出限制
        // 下面的while循环是为了控制大小
        this.fileCount.addAndGet(1);

        long pSize = totalSize.get();
        long curSize = this.fileSize(file);
        // Then size: with 50,000,000 max, 49,900,000 used and a 200,000-byte file, evict until at
        // most 49,800,000 remain, or until nothing is left to evict (a file over the maximum).
        while (pSize + curSize > this.maxSize && !this.accessTimes.isEmpty()) {
            long size = this.evictOldest();
            pSize = totalSize.addAndGet(-size);
        }
        // The new file's size is added only after eviction, so the loop above compares against
        // existing files alone.
        totalSize.addAndGet(curSize);

        Long now = System.currentTimeMillis();
        file.setLastModified(now);
        this.accessTimes.put(file, now);
    }

    private long evictOldest() {
        long size;
        File oldestFile = null;
        Long oldestTime = null;
        if (this.accessTimes.isEmpty()) {
            size = 0;
        } else {
            // A synchronized map's entry set must be iterated while holding the map's lock, which
            // the next line takes.
            Set<Map.Entry<File, Long>> sets = this.accessTimes.entrySet();
            synchronized (this.accessTimes) {
                for (Map.Entry<File, Long> entry : sets) {
                    if (null == oldestFile) {
                        oldestFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long time = entry.getValue();
                        // The comparison is strict, so among equal times the first one met in
                        // iteration is evicted.
                        if (time < oldestTime) {
                            oldestFile = entry.getKey();
                            oldestTime = time;
                        }
                    }
                }
            }
            size = fileSize(oldestFile);
            oldestFile.delete();
            // 删除一个文件后将这个文件的时间也从Map中删除
            // (one that can't be deleted leaves the map too, so the next call picks another)
            this.accessTimes.remove(oldestFile);
        }
        return size;
    }

    long fileSize(File file) {
        return file.length();
    }

    File fileFor(String key) {
        // Keys with equal hashCodes share a file: "Aa" and "BB" both hash to 2112.
        return new File(this.cacheDir, String.valueOf(key.hashCode()));
    }

    final boolean remove(String key) {
        // touch adds a fresh map entry for the file, which the line after the size read removes
        // again.
        File file = this.touch(key);
        // The entry and its share of the totals go with the file.
        long size = fileSize(file);
        this.accessTimes.remove(file);
        boolean deleted = file.delete();
        // The totals drop only when the file is actually deleted.
        if (deleted) {
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
        }
        return deleted;
    }
}

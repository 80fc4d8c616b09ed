/*
 * Holds one radio work as a database row mapped by xUtils: each annotated field is a column and id
 * is the primary key, while the player and the service look rows up by the "pid" column. The same
 * object also travels between the screens and the playback service as APPContext's current
 * product. It carries the download URL, the local file path, and the download and play state. The
 * accessors are plain getters and setters; only setPid returns this, so it can be chained.
 */
package com.quanevan.explorers.radiostation;

import com.ixletro.engine.database.DbModel;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

/**
 * 文件对象
 */
public class ProductInfo extends DbModel {

    /**
     * Row key behind DbModel's getId and setId, separate from pid, the radio id the server sends.
     */
    @Id
    private int id;

    /**
     * Radio id from the server; RadioPlayerActivity and RadioService query this column to find a
     * stored copy of a work.
     */
    @Column(column = "pid")
    private long pid;
    @Column(column = "pname")
    private String title;
    @Column(column = "displayName")
    private String displayName;
    @Column(column = "size")
    private long size;                  // 文件大小
    @Column(column = "sizeStr")
    private String sizeStr;             // 可读的文件大小(单位)
    @Column(column = "duration")
    private long duration;
    @Column(column = "playProgress")
    private long playProgress;         // 播放的进度
    @Column(column = "artist")
    private String artist;
    /**
     * Download target and the source handed to MediaPlayer; callers build it as saveDir + pid +
     * the URL's file name.
     */
    @Column(column = "path")
    private String path;                // 文件路径
    @Column(column = "type")
    private int type;
    @Column(column = "valid")
    private int valid;                  // 有效性
    @Column(column = "albumUrl")
    private String albumUrl;            // 图片地址
    @Column(column = "createTime")
    private String createTime;          // 创建时间
    @Column(column = "downUrl")
    private String downUrl;
    @Column(column = "downSize")
    private long downSize;              // 已下载的大小
    /**
     * The column name differs from the field; the player treats 1 as downloaded and any other
     * value as needing a download first.
     */
    @Column(column = "isdownload")
    private int downloadStatus;        // 下载状态;1:已下载

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getPid() {
        return pid;
    }

    public ProductInfo setPid(long pid) {
        this.pid = pid;
        return this;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    //获取剩余时间
    public int getSurplusProgress() {
        // Remaining time is duration minus play progress, floored at zero: duration 180000 with
        // progress 200000 gives -20000, so 0 is returned.
        int surplusProgress = (int) (duration - getPlayProgress());
        if (surplusProgress < 0) {
            return 0;
        }
        return surplusProgress;
    }

    public long getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(long playProgress) {
        this.playProgress = playProgress;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}

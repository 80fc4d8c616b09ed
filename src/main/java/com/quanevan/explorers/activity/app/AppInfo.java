/*
 * Holds one app download as a serializable record. xUtils DbUtils maps the annotated fields to
 * table columns, with id as the key, and the same object travels as the "appinfo" intent extra
 * between the detail screen and DownloadService. Rows are looked up by the "appid" column, and the
 * stored state, path and package name decide the detail screen's button label.
 */
package com.quanevan.explorers.activity.app;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.io.Serializable;

/**
 * app信息
 */
public class AppInfo implements Serializable {

    private HttpHandler<File> handler;

    @Id
    private int id;

    /**
     * An HttpHandler.State code kept as an int; AppDetailActivity turns it back into the enum with
     * HttpHandler.State.valueOf.
     */
    @Column(column = "state")
    private int state;

    @Column(column = "name")
    private String name;

    @Column(column = "packageName")
    private String packageName;

    @Column(column = "url")
    private String url;

    /**
     * Column that AppDetailActivity filters on to find the row for the app being shown.
     */
    @Column(column = "appid")
    private String appId;

    @Column(column = "fileLength")
    private long fileLength;

    @Column(column = "progress")
    private long progress;

    /**
     * Local apk file. AppDetailActivity deletes a finished row whose file no longer exists, unless
     * the package is installed.
     */
    @Column(column = "path")
    private String path;

    /**
     * Stored in column "image"; the accessors are named getImageurl and setImageurl.
     */
    @Column(column = "image")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public HttpHandler<File> getHandler() {
        return handler;
    }

    public String getAppId() {
        return appId;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getImageurl() {
        return imageUrl;
    }

    public void setImageurl(String imageurl) {
        this.imageUrl = imageurl;
    }

    public void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }

}

/*
 * Database row for one video the user chose to download. saveVideoBean writes it and the download
 * callback updates it. Each grid cell reads it back by id to decide its status.
 */
package com.quanevan.explorers.activity.video;

import com.ixletro.engine.database.DbModel;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

public class VideoBean extends DbModel{
	@NoAutoIncrement
	private int id;
	@Column(column = "videoName")
	private String videoName;
	@Column(column = "videoTime")
	private String videoTime;
	@Column(column = "videoImgUrl")
	private String videoImgUrl;
	@Column(column = "videoUrl")
	private String videoUrl;
	@Column(column = "introduction")
	private String introduction;
	@Column(column = "videoActor")
	private String videoActor;
	/**
	 * Download state: -1 while bytes arrive, 1 after success, 0 after failure. Only 1 with an
	 * existing file counts as downloaded.
	 */
	@Column(column = "isDownload")
	private int isDownload;
	/**
	 * Last reported progress as a whole percentage, from 0 to 100.
	 */
	@Column(column = "downloadCurrent")
	private int downloadCurrent;
	/**
	 * Local file: the video download directory plus the video_id and ".wxm". For example, id 42
	 * gives <dir>42.wxm.
	 */
	@Column(column = "videoPath")
	private String videoPath;
	@Column(column = "isPlay")
	private int isPlay;
	
	@Override
	public int getId() {
		return id;
	}
	@Override
	public void setId(int id) {
		this.id = id;
	}
	public String getVideoName() {
		return videoName;
	}
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
	public String getVideoTime() {
		return videoTime;
	}
	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}
	public String getVideoImgUrl() {
		return videoImgUrl;
	}
	public void setVideoImgUrl(String videoImgUrl) {
		this.videoImgUrl = videoImgUrl;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getVideoActor() {
		return videoActor;
	}
	public void setVideoActor(String videoActor) {
		this.videoActor = videoActor;
	}

	public int getIsDownload() {
		return isDownload;
	}
	public void setIsDownload(int isDownload) {
		this.isDownload = isDownload;
	}
	public int getDownloadCurrent() {
		return downloadCurrent;
	}
	public void setDownloadCurrent(int downloadCurrent) {
		this.downloadCurrent = downloadCurrent;
	}
	public String getVideoPath() {
		return videoPath;
	}
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	public int getIsPlay() {
		return isPlay;
	}
	public void setIsPlay(int isPlay) {
		this.isPlay = isPlay;
	}

}

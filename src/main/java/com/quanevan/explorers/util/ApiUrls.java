/*
 * Holds the server endpoints as mutable static strings. Each one joins a host with a path, or with
 * apiPathPrefix and an action name. Static initializers run once, top to bottom, so a derived
 * field keeps the host value it saw when the class loaded. After primaryHost, apiHost or
 * galleryHost is reassigned, the derived URLs stay stale until rebuildUrls() assigns them again.
 */
package com.quanevan.explorers.util;

public class ApiUrls {

	// ::::::::::::::::::::::::::::::::::::::::: 服务端API /::::::::::::::::::::::::::::::::::::::::::::::
	public static String primaryHost = "http://api.example";
	/**
	 * This copies primaryHost's value once, so a later assignment to primaryHost does not move
	 * apiHost.
	 */
	public static String apiHost = primaryHost;
	public static String socketHost = "ws://socket.example";
	public static String galleryHost = "http://gallery.example";
	/**
	 * A derived field must be declared after the fields it reads, because the initializers run in
	 * textual order.
	 */
	public static String indexQueryUrl = apiHost + "/index.php?";
	public static String apiPathPrefix = "/index.php?m=index&v=";
	/**
	 * This one is built on primaryHost, not apiHost, so switching apiHost leaves it on the primary
	 * host.
	 */
	public static String ipListUrl = primaryHost + apiPathPrefix + "ip_list";
	public static String selectPath = "/admin.php/Api/api_select";
	public static String selectUrl = apiHost + selectPath;
	public static String wwwHost = "http://portal.example";
	public static String homepageUrl = wwwHost;
	public static String apiPrefixUrl = apiHost + apiPathPrefix;
	public static String talkUrl = apiHost + "/qilin_houtai/admin.php/App/talk";
	public static String registerUrl = apiHost + "/qilin_houtai/admin.php/App/register";

	public static String picClubLabelUrl = apiHost + apiPathPrefix + "picclub_label";
	public static String picGroupUrl = apiHost + apiPathPrefix + "pic_group";
	public static String picByGidUrl = apiHost + apiPathPrefix + "pic_by_gid";

	public static String googleStatUrl = galleryHost + "/app_google_stat.html";

	public static String radioHostUrl = apiHost + apiPathPrefix + "radio_host";
	public static String radioByHostUrl = apiHost + apiPathPrefix + "radio_by_hostid";
	public static String radioUrl = apiHost + apiPathPrefix + "radio";
	public static String addRecordUrl = apiHost + apiPathPrefix + "add_record";

	public static String contentUrl = "http://media.example/g.php?t=g&id=";

	public static String apiUrl = apiHost + "/api.php";
	public static String indexPhpUrl = apiHost + "/index.php";
	/**
	 * Both aliases copy the value their source had at load time, not a live link to it.
	 */
	public static String defaultUrl = apiUrl;
	public static String BASE_URL = apiPrefixUrl;

	/**
	 * Call this after changing a host. contentUrl keeps its load-time value.
	 */
	public static void rebuildUrls() {
		 ipListUrl = primaryHost + apiPathPrefix + "ip_list";
		 indexQueryUrl = apiHost + "/index.php?";
		 selectUrl = apiHost + selectPath;
		 // This must be assigned before BASE_URL copies it further down, or BASE_URL would keep
		 // the old host.
		 apiPrefixUrl = apiHost + apiPathPrefix;
		 talkUrl = apiHost + "/qilin_houtai/admin.php/App/talk";
		 registerUrl = apiHost + "/qilin_houtai/admin.php/App/register";

		 picClubLabelUrl = apiHost + apiPathPrefix + "picclub_label";
		 picGroupUrl = apiHost + apiPathPrefix + "pic_group";
		 picByGidUrl = apiHost + apiPathPrefix + "pic_by_gid";

		 googleStatUrl = galleryHost + "/app_google_stat.html";
		apiUrl = apiHost + "/api.php";
		indexPhpUrl = apiHost + "/index.php";
		// This copies the apiUrl rebuilt just above, so it must stay after that assignment.
		defaultUrl = apiUrl;
		BASE_URL = apiPrefixUrl;
		radioHostUrl = apiHost + apiPathPrefix + "radio_host";
		radioByHostUrl = apiHost + apiPathPrefix + "radio_by_hostid";
		radioUrl = apiHost + apiPathPrefix + "radio";
		addRecordUrl = apiHost + apiPathPrefix + "add_record";
	}
}

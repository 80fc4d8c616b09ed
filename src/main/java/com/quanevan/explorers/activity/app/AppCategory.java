/*
 * Holds one named group of apps with its AppInfo list; YingyongActivity builds one per category in
 * the app index response.
 */
package com.quanevan.explorers.activity.app;

import java.util.ArrayList;

public class AppCategory {
    private String name;
    private ArrayList<AppInfo> apps;

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setApps(ArrayList<AppInfo> apps) {
        this.apps = apps;
    }

    public ArrayList<AppInfo> getApps() {
        return this.apps;
    }

}

/*
 * Lazily builds one shared xUtils DbUtils on first call, with a fixed database name, version 1,
 * transactions allowed and debug output on, then returns that same instance to every later caller.
 */
package com.ixletro.engine.database;

import com.ixletro.engine.JoyApplication;
import com.lidroid.xutils.DbUtils;

public class DbHolder {
	private static DbUtils dbManager;
	public static DbUtils getDbManager() {
		if (dbManager == null) {
			DbUtils.DaoConfig config = new DbUtils.DaoConfig(JoyApplication.getAppContext());
			config.setDbName("db_weixing");
			config.setDbVersion(1);
			dbManager = DbUtils.create(config);
			dbManager.configAllowTransaction(true);
			dbManager.configDebug(true);
		}
		return dbManager;
	}
}

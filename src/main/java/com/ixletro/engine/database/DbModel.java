/*
 * Abstract base for stored records: an integer id plus one jsonBean column holding the record as
 * text, which toString returns unchanged, so it gives null while unset.
 */
package com.ixletro.engine.database;

import com.lidroid.xutils.db.annotation.Column;

public abstract class DbModel {
	private int id;

	@Column(column = "jsonBean")
	private String jsonBean;


	public int getId() {
		return id;
	}

	public String getJsonBean() {
		return jsonBean;
	}


	public void setId(int id) {
		this.id = id;
	}

	public void setJsonBean(String jsonBean) {
		this.jsonBean = jsonBean;
	}


	@Override
	public String toString() {
		return jsonBean;
	}

}

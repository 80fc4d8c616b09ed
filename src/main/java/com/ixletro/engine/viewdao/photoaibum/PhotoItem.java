/*
 * One selectable image: its MediaStore id, file path and selected flag. The (id, path) constructor
 * starts unselected, and the (id, select) constructor leaves path null. toString omits the path.
 * Being Serializable lets it travel inside a serialized PhotoAibum.
 */
package com.ixletro.engine.viewdao.photoaibum;

import java.io.Serializable;

public class PhotoItem implements Serializable{
	private int photoID;
	private boolean select;
	private String path;
	public PhotoItem(int photoID,boolean select){
		this.photoID=photoID;
		this.select=select;
	}
	
	public PhotoItem(int photoID,String path){
		this.photoID=photoID;
		this.select=false;
		this.path=path;
	}
	
	public String getPath() {
		return path;
	}
	
	public int getPhotoID() {
		return photoID;
	}

	public boolean isSelect() {
		return select;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setPhotoID(int photoID) {
		this.photoID = photoID;
	}
	
	public void setSelect(boolean select) {
		this.select = select;
	}

	@Override
	public String toString() {
		return "PhotoItem [photoID=" + photoID + ", select=" + select + "]";
	}
	
}

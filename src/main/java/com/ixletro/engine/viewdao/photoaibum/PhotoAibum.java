/*
 * Serializable album record holding a display name, a photo count kept as a string, an int image
 * id in bitmap, a path and the list of PhotoItem entries. Being Serializable lets it travel as an
 * Intent extra, and the picker's onActivityResult reads it back that way. bitList starts as an
 * empty list, and setBitList replaces that reference rather than copying.
 */
package com.ixletro.engine.viewdao.photoaibum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoAibum implements Serializable{

	private String name;//名称
	private String count;//数量
	private int bitmap;
	private String path;
	private List<PhotoItem> bitList=new ArrayList<PhotoItem>();

	public PhotoAibum(){
		
	}
	
	public PhotoAibum(String name,String count,int bitmap){
		this.name=name;
		this.count=count;
		this.bitmap=bitmap;
	}

	public List<PhotoItem> getBitList() {
		return bitList;
	}
	
	public int getBitmap() {
		return bitmap;
	}

	public String getCount() {
		return count;
	}

	public String getName() {
		return name;
	}
	
	public String getPath() {
		return path;
	}
	
	public void setBitList(List<PhotoItem> bitList) {
		this.bitList = bitList;
	}
	
	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setCount(String count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		// path is left out of this text.
		return "PhotoAibum [name=" + name + ", count=" + count + ", bitmap="
				+ bitmap + ", bitList=" + bitList + "]";
	}

}

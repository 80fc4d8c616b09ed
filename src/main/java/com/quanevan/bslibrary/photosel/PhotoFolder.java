/*
 * Holds one photo folder for display: its name, an image path, and a count that FolderAdapter
 * shows beside the name.
 */
package com.quanevan.bslibrary.photosel;

public class PhotoFolder {

    private String name;
    private String path;
    private int count;

    public String getPath() {
        return path;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

}

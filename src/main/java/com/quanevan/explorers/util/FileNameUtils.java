/*
 * Small path helpers: the last name component of a path, deletion through StorageUtil, and an mp3
 * check.
 */
package com.quanevan.explorers.util;

import com.ixletro.engine.utils.StorageUtil;

import java.io.File;

public class FileNameUtils {

	public static String getFileName(String path) {
		File file = new File(path);
		return file.getName();
	}

	public static void deleteFile(String path) {
		StorageUtil.deleteFile(new File(path));
	}

	public static boolean isMp3File(String dname) {
		// Case-sensitive substring test anywhere in the name, so "a.mp3.txt" also returns true.
		if (dname.contains(".mp3")) {
			return true;
		}
		return false;
	}
}

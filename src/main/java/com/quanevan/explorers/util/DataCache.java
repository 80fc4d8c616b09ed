/*
 * Disk cache that maps each key to one file in a directory, storing strings, JSON, raw bytes or
 * serialized objects. Instances are pooled per directory and process id. Every file goes through a
 * FileCacheManager, which names the files, enforces the size and count limits and tracks access
 * times for eviction. Values may carry an ExpiringPayloadCodec prefix: reads strip it, or delete
 * the entry once it has expired. I/O failures are printed, not thrown, and reads then return null.
 */
package com.quanevan.explorers.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataCache {
	private FileCacheManager diskCache;
	// 定义一个总缓存池，每个页面的缓存从该缓存池里取得
	private static Map<String, DataCache> instances = new HashMap<String, DataCache>();

	/**
	 * The one-argument form uses the "ACache" subdirectory of the app cache dir. The two-argument
	 * form sets limits of 50,000,000 bytes and Integer.MAX_VALUE files.
	 */
	public static DataCache getInstance(Context ctx) {
		return DataCache.getInstance(ctx, "ACache");
	}

	public static DataCache getInstance(Context ctx, String dir) {
		return DataCache.getInstance(new File(ctx.getCacheDir(), dir), 50 * 1000 * 1000, Integer.MAX_VALUE);
	}

	// 获取FileCache实例对象，返回之前如果有则直接从缓存池里取得，没有则新建一个FileCache对象并加入缓存池
	public static DataCache getInstance(File cacheDir, long maxSize, int maxCount) {
		// getAbsoluteFile() joined to a string gives its path, so this lookup key matches the one
		// stored below. A later call for the same directory returns the pooled instance and
		// ignores its maxSize and maxCount.
		DataCache cache = instances.get(cacheDir.getAbsoluteFile() + DataCache.pidSuffix());
		if (cache == null) {
			cache = new DataCache(cacheDir, maxSize, maxCount);
			instances.put(cacheDir.getAbsolutePath() + DataCache.pidSuffix(), cache);
		}
		return cache;
	}

	private static String pidSuffix() {
		return "_" + android.os.Process.myPid();
	}

	private DataCache(File cacheDir, long maxSize, int maxCount) {
		// This throws only when the directory is absent and can't be created.
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			throw new RuntimeException("can't make dirs in "
					+ cacheDir.getAbsolutePath());
		}
		// The manager starts scanning existing files on a background thread, so the totals may
		// still be zero just after construction.
		this.diskCache = new FileCacheManager(this, cacheDir, maxSize, maxCount);
	}

	/**

	 *

	 * @Description 将String值存入缓存

	 * @param key

	 * @param value

	 *  */
	public void putString(String key, String value) {
		File file = this.diskCache.fileFor(key);
		BufferedWriter out = null;
		try {
			// FileWriter truncates any earlier file for the same key.
			out = new BufferedWriter(new FileWriter(file), 1024);
			out.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs in finally, after the close, so the accounting sees the file's final length
			// even if writing failed partway.
			diskCache.makeRoom(file);
		}
	}

	/**

	 *

	 * @Description 将JSONArray值存入缓存

	 * @param key

	 * @param value

	 *  */
	public void putJSONArray(String key, JSONArray value) {
		String valueString = value.toString();
		putString(key, valueString);
	}

	/**

	 *

	 * @Description 将JSONObject值存入缓存

	 * @param key

	 * @param value

	 *  */
	public void putJSONObject(String key, JSONObject value) {
		String valueString = value.toString();
		putString(key, valueString);
	}

	/**

	 *

	 * @Description 将byte[]值存入缓存

	 * @param key

	 * @param value

	 *  */
	public void putBytes(String key, byte[] value) {
		FileOutputStream fos = null;
		File file = this.diskCache.fileFor(key);
		try {
			fos = new FileOutputStream(file);
			fos.write(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			diskCache.makeRoom(file);
		}
	}

	/**

	 *

	 * @Description 将byte[]值存入缓存

	 * @param key

	 * @param value

	 * @param saveTime

	 *  */
	public void putBytes(String key, byte[] value, int saveTime) {
		// The codec prepends an expiry prefix built from saveTime, and the getters strip it again.
		putBytes(key, ExpiringPayloadCodec.prependTimestampPrefix(saveTime, value));
	}

	/**

	 *

	 * @Description 从缓存获取字符串

	 * @param key

	 *  */
	public String getAsString(String key) {
		// touch marks the file as recently used before reading, so a read also protects the entry
		// from eviction.
		File file = this.diskCache.touch(key);
		if (file.exists()) {
			String readString = "";
			BufferedReader in = null;
			try {
				in = new BufferedReader(new FileReader(file));
				String currentLine;
				while ((currentLine = in.readLine()) != null) {
					// readLine drops line breaks, so a stored "a\nb" comes back as "ab".
					readString += currentLine;
				}
				if (!ExpiringPayloadCodec.isExpired(readString)) {
					return ExpiringPayloadCodec.stripTimestampPrefix(readString);
				} else {
					// An expired entry is deleted, and the method falls through to return null.
					diskCache.remove(key);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	/**

	 *

	 * @Description 从缓存获取Object对象

	 * @param key

	 *  */
	public Object getObject(String key) {
		Object object = null;
		// This is null when the entry is missing, expired or unreadable, and the object then stays
		// null.
		byte[] data = getBytes(key);
		if (data != null) {
			ByteArrayInputStream bais = null;
			ObjectInputStream ois = null;
			try {
				bais = new ByteArrayInputStream(data);
				ois = new ObjectInputStream(bais);
				// Any failure, such as a class that can't be resolved or bytes that aren't a
				// serialized stream, is caught and leaves object null.
				object = ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (bais != null)
						bais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (ois != null)
						ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return object;
	}


	/**

	 *

	 * @Description Object对象

	 * @param key

	 * @param value

	 *  */
	public void putObject(String key, Serializable value) {
		// The object is serialized in memory, then stored through putBytes with no expiry prefix.
		ObjectOutputStream oos = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			byte[] data = baos.toByteArray();
			putBytes(key, data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**

	 *

	 * @param key

	 * @param value

	 * @param saveTime

	 *  */
	public void putObject(String key, Serializable value, int saveTime) {
		ObjectOutputStream oos = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			byte[] data = baos.toByteArray();
			// Only -1 means no expiry; every other value, 0 included, is passed to the codec.
			if (saveTime != -1) {
				putBytes(key, data, saveTime);
			} else {
				putBytes(key, data);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**

	 *

	 * @Description 获取JSONObject对象

	 * @param key

	 *  */
	public JSONObject getJSONObject(String key) {
		String JSONString = getAsString(key);
		JSONObject obj = null;
		try {
			// A missing, expired or malformed entry throws here, and the catch turns that into a
			// null result.
			obj = new JSONObject(JSONString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**

	 *

	 * @Description 获取JSONArray对象

	 * @param key

	 *  */
	public JSONArray getJSONArray(String key) {
		String JSONString = getAsString(key);
		JSONArray obj = null;
		try {
			// Same rule as getJSONObject: a missing, expired or malformed entry yields null.
			obj = new JSONArray(JSONString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**

	 *

	 * @Description 获取byte[]对象

	 * @param key

	 *  */
	public byte[] getBytes(String key) {
		byte[] data = null;
		RandomAccessFile raFile = null;
		boolean removeFile = false;
		try {
			File file = diskCache.touch(key);
			if (!file.exists())
				return null;

			raFile = new RandomAccessFile(file, "r");
			// The whole file is read into memory, and its length is narrowed to int.
			byte[] tmp = new byte[(int) raFile.length()];
			raFile.read(tmp);
			// This uses the byte form of the codec, matching the prefix written by putBytes with a
			// saveTime.
			if (!ExpiringPayloadCodec.isExpired(tmp)) {
				data = ExpiringPayloadCodec.stripTimestampPrefix(tmp);
			} else {
				removeFile = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (raFile != null) {
				try {
					raFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Removal waits until the file is closed in finally.
			if (removeFile)
				remove(key);
		}
		return data;
	}

	/**

	 *

	 * @Description 根据key值删除

	 * @param key

	 *  */
	public boolean remove(String key) {
		return this.diskCache.remove(key);
	}

}

/*
 * Stores string values as UTF-8 files in an "ACache" folder under the app's cache directory. Each
 * key gets one file named by its hashCode, so two keys with the same hash share a file. A key that
 * was never stored reads back as null.
 */
package com.talnemex.qcklmsk.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 简单的文件缓存，存放在应用的缓存目录里，重启后仍然有效
 */
public class ACache {

	private File mCacheDir;

	private ACache(File cacheDir) {
		mCacheDir = cacheDir;
	}

	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		dir.mkdirs();
		return new ACache(dir);
	}

	private File file(String key) {
		return new File(mCacheDir, String.valueOf(key.hashCode()));
	}

	public void put(String key, String value) {
		try (FileOutputStream out = new FileOutputStream(file(key))) {
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void put(String key, Serializable value) {
		// The value is stored as its String.valueOf text, so getAsString returns that text and not
		// the object; a null value is stored as "null".
		put(key, String.valueOf(value));
	}

	/**
	 * 没有存过的key返回null
	 */
	public String getAsString(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		// The buffer is sized from the length when the file is opened. The loop stops at that size
		// or at end of stream, so bytes written after that point are not read.
		byte[] data = new byte[(int) file.length()];
		try (FileInputStream in = new FileInputStream(file)) {
			int read = 0;
			int count;
			// 文件变短时只取读到的部分
			while (read < data.length && (count = in.read(data, read, data.length - read)) > 0) {
				read += count;
			}
			return new String(data, 0, read, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}

/*
 * Deletes the contents of the app's database directory, its internal cache directory, or any
 * directory passed in. Subdirectories are emptied first so each can then be deleted, and the top
 * directory itself is kept.
 */
package cn.com.renmezo.android.app.cache;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的数据库与缓存
 */
public class DataCleanManager {

	/**
	 * 清除本应用所有数据库(/data/data/包名/databases)
	 */
	public static void cleanDatabases(Context context) {
		// getDatabasePath returns a file inside the database directory for any name, so its parent
		// is that directory.
		deleteFilesByDirectory(context.getDatabasePath("x").getParentFile());
	}

	/**
	 * 清除本应用内部缓存(/data/data/包名/cache)
	 */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/**
	 * 清除指定目录下的文件
	 */
	public static void cleanCustomCache(File directory) {
		deleteFilesByDirectory(directory);
	}

	private static void deleteFilesByDirectory(File directory) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		for (File item : files) {
			if (item.isDirectory()) {
				deleteFilesByDirectory(item);
			}
			item.delete();
		}
	}
}

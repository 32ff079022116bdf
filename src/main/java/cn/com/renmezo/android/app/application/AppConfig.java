/*
 * Stores key/value settings in a properties file named config inside the app's private config
 * directory. Nothing is cached in memory: every read loads the whole file again, and every write
 * loads the file, merges the change and rewrites it. Because all of these methods are synchronized
 * on the one shared instance, one read-modify-write cannot interleave with another.
 */
package cn.com.renmezo.android.app.application;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 应用配置：保存在应用私有目录下的属性文件中
 */
public class AppConfig {

	private static final String APP_CONFIG = "config";

	private static AppConfig appConfig;

	private Context mContext;

	public static synchronized AppConfig getAppConfig(Context context) {
		// A new instance is made the first time, or when the caller's application context differs
		// from the stored one; only the application context is kept, never the caller itself.
		if (appConfig == null || appConfig.mContext != context.getApplicationContext()) {
			appConfig = new AppConfig();
			appConfig.mContext = context.getApplicationContext();
		}
		return appConfig;
	}

	private File getFile() {
		return new File(mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
	}

	public synchronized Properties get() {
		Properties props = new Properties();
		File file = getFile();
		// A missing file yields empty Properties, so every key reads as null; a read error is only
		// printed, and whatever was loaded so far is returned.
		if (file.exists()) {
			try (FileInputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return props;
	}

	public String get(String key) {
		return get().getProperty(key);
	}

	private void save(Properties props) {
		try (FileOutputStream out = new FileOutputStream(getFile())) {
			props.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized void set(Properties ps) {
		Properties props = get();
		// Merges into the stored values instead of replacing them, so keys absent from ps keep
		// their old values.
		props.putAll(ps);
		save(props);
	}

	public synchronized void set(String key, String value) {
		Properties props = get();
		props.setProperty(key, value);
		save(props);
	}

	public synchronized void remove(String... keys) {
		Properties props = get();
		for (String key : keys) {
			props.remove(key);
		}
		save(props);
	}
}

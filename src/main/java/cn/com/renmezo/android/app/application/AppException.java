/*
 * Uncaught-exception handler that appends each crash to crash.log in the app's files directory, as
 * a header line with the time and thread name followed by the stack trace. It then passes the
 * crash on to the handler that was the default before it. getAppExceptionHandler unwraps an
 * existing instance, so installing it twice does not make it chain to itself.
 */
package cn.com.renmezo.android.app.application;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 未捕获异常处理：把异常写入应用私有目录下的crash.log，再交给系统默认处理
 */
public class AppException implements Thread.UncaughtExceptionHandler {

	private final Context mContext;

	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	private AppException(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
		mContext = context.getApplicationContext();
		mDefaultHandler = defaultHandler;
	}

	public static AppException getAppExceptionHandler(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current instanceof AppException) {
			current = ((AppException) current).mDefaultHandler;
		}
		return new AppException(context, current);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The second FileWriter argument opens the file in append mode, so earlier crashes stay in
		// the log.
		try (PrintWriter pw = new PrintWriter(new FileWriter(
				new File(mContext.getFilesDir(), "crash.log"), true))) {
			pw.println("----" + new Date() + " " + thread.getName());
			ex.printStackTrace(pw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}

/*
 * Static wrappers over android.util.Log that write under one fixed tag unless a tag is given. They
 * print nothing while DEBUG is false.
 */
package cn.com.renmezo.android.app.utils;

import android.util.Log;

/**
 * 详细: 日志打印工具类
 */
public class LogHelper
{

    public static final String LOG_TAG = "SIMALL";
    /**
     * Mutable switch shared by every call. Clearing it silences all levels at once.
     */
    public static boolean DEBUG = true;

    public static final void analytics(String log)
    {
        // Appending an empty string turns a null message into the text null.
        if (DEBUG)
            Log.d(LOG_TAG, log + "");
    }

    public static final void error(String log)
    {
        if (DEBUG)
            Log.e(LOG_TAG, log + "");
    }

    public static final void log(String log)
    {
        if (DEBUG)
            Log.i(LOG_TAG, log + "");
    }

    public static final void log(String Tag, String log)
    {
        if (DEBUG)
            Log.i(Tag, log + "");
    }
    
    public static final void logv(String log)
    {
        if (DEBUG)
            Log.v(LOG_TAG, log + "");
    }

    public static final void warn(String log)
    {
        if (DEBUG)
            Log.w(LOG_TAG, log + "");
    }
}

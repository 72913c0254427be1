/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.ijunhai.sdk.common.util;

/** 写入 Android 日志 */
public class Log {
    private static final String TAG = "ChannelSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}

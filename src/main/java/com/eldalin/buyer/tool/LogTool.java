/*
 * Thin wrappers over android.util.Log at info and error level; the "" prefix turns a null message
 * into the text "null".
 */
package com.eldalin.buyer.tool;

import android.util.Log;

/**
 * 日志
 */
public class LogTool {

    public static void print(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}

/*
 * Writes the message to the error log under a fixed tag; CountManager uses it for every reported
 * event.
 */
package com.valtevex.sdk;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("valtevex", msg);
    }
}

/*
 * Logs every message under one fixed tag.
 */
package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for SafeDK's logger, which no registry serves: d(String) logs the line.
 */
public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}

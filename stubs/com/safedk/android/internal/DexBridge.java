/*
 * Ignores the context and does nothing.
 */
package com.safedk.android.internal;

import android.content.Context;

/**
 * Stand-in for SafeDK's monitoring hook, which no registry serves. The app runs without that
 * monitoring, so there is nothing to do.
 */
public class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
    }
}

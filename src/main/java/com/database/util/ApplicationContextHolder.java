/*
 * Application subclass that exposes itself through a static instance set in its constructor. It
 * keeps three integer settings, last position, font size and night, as separate keys in one
 * private SharedPreferences file named "lastposition". Each getter and setter reopens that file
 * into the public field, and the getters return 0 for a key never saved. Startup installs MultiDex
 * in attachBaseContext, and onCreate logs and notifies DexBridge before the base Application
 * onCreate runs.
 */
package com.database.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ApplicationContextHolder extends Application {

    public static ApplicationContextHolder instance;
    public SharedPreferences LastPositionHolder;

    public ApplicationContextHolder() {
        // getAppInstance returns null until the framework has constructed this object.
        instance = this;
    }

    public static ApplicationContextHolder getAppInstance() {
        return instance;
    }

    public static void safedk_ApplicationContextHolder_onCreate(ApplicationContextHolder application) {
        application.super$onCreate();
    }

    public void saveLastPosition(int position) {
        LastPositionHolder = this.getSharedPreferences("lastposition", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = LastPositionHolder.edit();
        editor.putInt("lastposition", position);
        // commit writes synchronously and blocks the caller until the value is stored; its boolean
        // result is ignored.
        editor.commit();
    }

    public int getLastPosition() {
        int mValue = 0;
        LastPositionHolder = this.getSharedPreferences("lastposition", Context.MODE_PRIVATE);
        if (LastPositionHolder != null) {
            // A missing key yields the default 0, e.g. on first launch the last position is 0.
            mValue = LastPositionHolder.getInt("lastposition", 0);
        }
        return mValue;
    }

    public void saveFont(int size) {
        LastPositionHolder = this.getSharedPreferences("lastposition", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = LastPositionHolder.edit();
        // Shares the file with the position under its own key, so saving one value leaves the
        // others unchanged.
        editor.putInt("font", size);
        editor.commit();
    }

    public int getFont() {
        int mValue = 0;
        LastPositionHolder = this.getSharedPreferences("lastposition", Context.MODE_PRIVATE);
        if (LastPositionHolder != null) {
            mValue = LastPositionHolder.getInt("font", 0);
        }
        return mValue;
    }

    public void saveNight(int night) {
        LastPositionHolder = this.getSharedPreferences("lastposition", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = LastPositionHolder.edit();
        editor.putInt("night", night);
        editor.commit();
    }

    public int getNight() {
        int mValue = 0;
        LastPositionHolder = this.getSharedPreferences("lastposition", Context.MODE_PRIVATE);
        if (LastPositionHolder != null) {
            mValue = LastPositionHolder.getInt("night", 0);
        }
        return mValue;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context exists when the extra dex files
        // are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/database/util/ApplicationContextHolder;->onCreate()V");
        // DexBridge is called before the base onCreate, which the static helper then reaches
        // through super$onCreate.
        DexBridge.appClassOnCreateBefore(this);
        safedk_ApplicationContextHolder_onCreate(this);
    }

    /**
     * A static method cannot call super, so this private instance method gives the helper a way to
     * reach Application.onCreate.
     */
    private void super$onCreate() {
        super.onCreate();
    }
}

package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the updater library's preferences, with their editor in b.
 */
public class LibraryPreferences {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor b;

    public LibraryPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("AppUpdater", 0);
        this.b = sharedPreferences.edit();
    }

    /**
     * False once "Don't show again" was pressed.
     */
    public boolean getAppUpdaterShow() {
        return sharedPreferences.getBoolean("prefAppUpdaterShow", true);
    }
}

package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

/**
 * Stand-in for the updater library's helper that opens an update's page.
 */
public class UtilsLibrary {
    public static void goToUpdate(Context context, int updateFrom, URL url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: initialize marks it
 * initialized, show logs the placement and counts the shows.
 */
public class UnityAds {
    private static boolean initialized;
    public static int shows;

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        shows++;
        Log.i("UnityAds", "Showing " + placementId);
    }
}

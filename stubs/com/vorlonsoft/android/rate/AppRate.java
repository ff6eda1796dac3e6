package com.vorlonsoft.android.rate;

import android.content.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the rate-prompt library's settings singleton, whose checks MainActivity inlines.
 */
public class AppRate {
    public static volatile AppRate singleton;

    public final Context b;
    public final DialogOptions dialogOptions = new DialogOptions();
    /**
     * Days after install, minimum launches, days of the remind interval, launch divisor.
     */
    public int d;
    public int e;
    public int f;
    public int h;
    /**
     * True shows the prompt at every launch.
     */
    public boolean i;
    /**
     * Custom events and the counts they need.
     */
    public final Map<String, Short> g = new HashMap<>();

    public AppRate(Context context) {
        this.b = context.getApplicationContext();
    }

    /**
     * True once the given number of days has passed since date, in ms.
     */
    public static boolean isOverDate(long date, int days) {
        return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
    }
}

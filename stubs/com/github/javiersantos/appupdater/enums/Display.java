package com.github.javiersantos.appupdater.enums;

/**
 * Stand-in for the helper that maps the updater's display types, numbered from 1 (1 dialog,
 * 2 snackbar, 3 notification), to their index from 0.
 */
public class Display {
    public static int ordinal(int display) {
        return display - 1;
    }
}

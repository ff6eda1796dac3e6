package com.vorlonsoft.android.rate;

/**
 * Stand-in for the rate-prompt library's dialog options.
 */
public class DialogOptions {
    /**
     * Whether the neutral (Later) button is shown.
     */
    public boolean a;
    public int b;
}

package com.vorlonsoft.android.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Stand-in for the rate-prompt library's dialog manager: the listeners of the Rate, Later and No
 * buttons, which store the answer in "androidrate_pref_file".
 */
public class DefaultDialogManager {
    public final Context context;
    public final DialogOptions dialogOptions;
    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener neutralListener;
    public final DialogInterface.OnClickListener negativeListener;

    public DefaultDialogManager(Context context, DialogOptions options) {
        this.context = context;
        this.dialogOptions = options;
        SharedPreferences preferences = context.getSharedPreferences("androidrate_pref_file", 0);
        // Rate: opens this app's store page and never asks again
        this.positiveListener = (dialog, which) -> {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            preferences.edit().putBoolean("androidrate_is_agree_show_dialog", false).apply();
        };
        // Later: asks again once the remind interval has passed
        this.neutralListener = (dialog, which) -> preferences.edit().putLong("androidrate_remind_interval", new Date().getTime()).apply();
        // No: never asks again
        this.negativeListener = (dialog, which) -> preferences.edit().putBoolean("androidrate_is_agree_show_dialog", false).apply();
    }
}

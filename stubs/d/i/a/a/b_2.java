package d.i.a.a;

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
public class b_2 {
    public final Context a;
    public final d_2 b;
    public final DialogInterface.OnClickListener c_4;
    public final DialogInterface.OnClickListener e;
    public final DialogInterface.OnClickListener d;

    public b_2(Context context, d_2 options) {
        this.a = context;
        this.b = options;
        SharedPreferences preferences = context.getSharedPreferences("androidrate_pref_file", 0);
        // Rate: opens this app's store page and never asks again
        this.c_4 = (dialog, which) -> {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            preferences.edit().putBoolean("androidrate_is_agree_show_dialog", false).apply();
        };
        // Later: asks again once the remind interval has passed
        this.e = (dialog, which) -> preferences.edit().putLong("androidrate_remind_interval", new Date().getTime()).apply();
        // No: never asks again
        this.d = (dialog, which) -> preferences.edit().putBoolean("androidrate_is_agree_show_dialog", false).apply();
    }
}

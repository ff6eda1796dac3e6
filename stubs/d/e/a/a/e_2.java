package d.e.a.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the updater library's preferences, with their editor in b.
 */
public class e_2 {
    public final SharedPreferences a;
    public final SharedPreferences.Editor b;

    public e_2(Context context) {
        this.a = context.getSharedPreferences("AppUpdater", 0);
        this.b = a.edit();
    }

    /**
     * False once "Don't show again" was pressed.
     */
    public boolean a() {
        return a.getBoolean("prefAppUpdaterShow", true);
    }
}

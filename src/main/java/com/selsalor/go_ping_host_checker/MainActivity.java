/*
 * Runs the main screen: onCreate sets up the toolbar, navigation drawer and home fragment, then
 * configures the shared AppRate object and, from the launch count, stored dates and custom-event
 * counts in its androidrate_pref_file preferences, decides whether to show a rate dialog before
 * starting UnityAds and an update check. Drawer and options-menu selections both go through
 * onNavigationItemSelected, which swaps the content area between fragments kept in static fields,
 * giving each tool fragment a reference to this activity, or starts About, PrivacyPolicy, a share
 * chooser or the store page. showAdIfDue spaces interstitial ads using timestamps kept in the
 * static Stats fields.
 */
package com.selsalor.go_ping_host_checker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.host.checker.BaseActivity;
import app.stats.Stats;
import app.finder.FindDeviceFragment;
import app.ui.home.HomeFragment;
import app.ui.ping.PingFragment;
import app.ui.portscan.PortScannerFragment;
import app.ping.ui.ProxyCheckerFragment;
import app.wol.ui.WakeOnLanFragment;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.LatestAppVersion;
import com.github.javiersantos.appupdater.UpdateListener;
import com.google.android.material.navigation.NavigationView;
import com.selsalor.go_ping_host_checker.Util.Utils;
import com.unity3d.ads.UnityAds;
import com.vorlonsoft.android.rate.AppRate;
import com.vorlonsoft.android.rate.DefaultDialogManager;
import com.vorlonsoft.android.rate.DialogOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Asks for the soft keyboard to be shown on entry and for the window to resize around it
        // rather than be covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        drawer.addDrawerListener(toggle);

        // Sync the toggle indicator with the current drawer state
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Default Screen
        if (HomeFragment.instance == null) {
            // The static instance outlives this activity, so the same HomeFragment object is
            // reused here and by the drawer's home entry.
            HomeFragment.instance = new HomeFragment();
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Runs on every onCreate, including after recreation, so the content area always starts on
        // the home screen.
        transaction.replace(R.id.content, HomeFragment.instance);
        transaction.commit();

        // Rate dialog configuration
        if (AppRate.singleton == null) {
            // Double-checked creation builds AppRate once per process from this activity; later
            // launches reuse that object.
            synchronized (AppRate.class) {
                if (AppRate.singleton == null) {
                    AppRate.singleton = new AppRate(this);
                }
            }
        }
        AppRate rate = AppRate.singleton;
        DialogOptions rateOptions = rate.dialogOptions;
        rateOptions.b = 1;
        // These values feed the check below: e is the minimum launch count, h the launch modulus,
        // and d and f go to isOverDate with the install date and remind interval. With e = 3 and h
        // = 2 the dialog is considered on launches 4, 6, 8 and so on, while launch 3 fails 3 % 2
        // == 0.
        rate.d = 2;
        rate.e = 3;
        rate.f = 2;
        rate.h = 2;
        // Enables the neutral button in the dialog built below.
        rateOptions.a = true;
        // With i false the dialog depends on the checks below; true would show it on every launch.
        rate.i = false;

        // Remember the first launch date
        if (rate.b.getSharedPreferences("androidrate_pref_file", 0).getLong("androidrate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = rate.b.getSharedPreferences("androidrate_pref_file", 0).edit();
            installEditor.putLong("androidrate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // Count this launch
        Context rateContext = rate.b;
        // Stores one more than Utils.getLaunchTimes returned under androidrate_launch_times.
        int launchTimes = Utils.getLaunchTimes(rateContext) + 1;
        SharedPreferences.Editor launchEditor = rateContext.getSharedPreferences("androidrate_pref_file", 0).edit();
        launchEditor.putInt("androidrate_launch_times", launchTimes);
        launchEditor.apply();

        AppRate rater = AppRate.singleton;
        boolean showRateDialog;
        if (!rater.i) {
            showRateDialog = false;
            // All must hold: the user has not opted out (the flag defaults to true), enough
            // launches, a count that is a multiple of h (h == 0 is rejected before the modulus, so
            // no division by zero), and both timestamps accepted by isOverDate.
            if (rater.b.getSharedPreferences("androidrate_pref_file", 0).getBoolean("androidrate_is_agree_show_dialog", true)
                    && Utils.getLaunchTimes(rater.b) >= rater.e
                    && rater.h != 0 && Utils.getLaunchTimes(rater.b) % rater.h == 0
                    && AppRate.isOverDate(rater.b.getSharedPreferences("androidrate_pref_file", 0)
                    .getLong("androidrate_install_date", 0L), rater.d)
                    && AppRate.isOverDate(rater.b.getSharedPreferences("androidrate_pref_file", 0)
                    .getLong("androidrate_remind_interval", 0L), rater.f)) {
                // Every custom event must have reached its required count
                showRateDialog = true;
                // An empty event map leaves showRateDialog true; the first event whose stored
                // count is below its required value cancels the dialog.
                for (Map.Entry<String, Short> entry : rater.g.entrySet()) {
                    Context eventContext = rater.b;
                    String key = "androidrate_custom_event_prefix_" + entry.getKey();
                    if ((short) eventContext.getSharedPreferences("androidrate_pref_file", 0).getInt(key, 0) < entry.getValue()) {
                        showRateDialog = false;
                        break;
                    }
                }
            }
        } else {
            showRateDialog = true;
        }

        if (showRateDialog) {
            AppRate dialogRater = AppRate.singleton;
            // Skips the dialog when the activity is already finishing, so nothing is attached to a
            // closing window.
            if (!isFinishing()) {
                DialogOptions dialogOptions = dialogRater.dialogOptions;
                // The manager supplies the listeners wired to the three buttons.
                DefaultDialogManager dialogManager = new DefaultDialogManager(this, dialogOptions);
                Integer themeResId = 0;
                int sdkInt = Build.VERSION.SDK_INT;
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        themeResId != null ? themeResId
                        : (sdkInt == 21 || sdkInt == 22) ? R.style.CustomLollipopDialogStyle : 0);
                builder.setMessage(getString(R.string.rate_dialog_message));
                builder.setTitle(getString(R.string.rate_dialog_title));
                // Not cancelable, so back or an outside tap cannot dismiss it and the user must
                // choose a button.
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.rate_dialog_ok), dialogManager.positiveListener);
                if (dialogOptions.a) {
                    builder.setNeutralButton(getString(R.string.rate_dialog_cancel), dialogManager.neutralListener);
                }
                builder.setNegativeButton(getString(R.string.rate_dialog_no), dialogManager.negativeListener);
                builder.create().show();
            }
        }

        // Starts the ad SDK, which showAdIfDue needs before it shows anything.
        UnityAds.initialize(this, getString(R.string.unity_game_id), false);

        // Sets two fields on the updater, then builds a LatestAppVersion from its a and d fields
        // with an UpdateListener bound to it, keeps it in n and starts it with execute().
        AppUpdater ads = new AppUpdater(this);
        ads.c_4 = 1;
        ads.d = 1;

        ads.n = new LatestAppVersion(ads.a, false, ads.d, null, new UpdateListener(ads));
        ads.n.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends action-bar menu items through the same handler as the drawer, so both share one
        // switch.
        return onNavigationItemSelected(item);
    }

    /**
     * Pilih Menu
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Counts live threads in the RUNNABLE state; when none is found the selection is refused
        // with a toast and false, and the screen does not change.
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        int running = 0;
        for (Thread t : threads) {
            if (t.getState() == Thread.State.RUNNABLE) {
                running++;
            }
        }
        if (running == 0) {
            Toast.makeText(this, "Proses running", Toast.LENGTH_LONG).show();
            return false;
        }

        // Each tool entry creates its static fragment only once, points it at this activity and
        // swaps it into R.id.content, replacing whatever fragment is shown.
        switch (item.getItemId()) {
            case R.id.nav_home:
                setTitle(R.string.menu_home);
                if (HomeFragment.instance == null) {
                    HomeFragment.instance = new HomeFragment();
                }

                // Insert the fragment by replacing any existing fragment
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content, HomeFragment.instance);
                transaction.commit();
                return true;
            case R.id.nav_ping:
                setTitle(R.string.menu_ping);
                if (PingFragment.instance == null) {
                    PingFragment.instance = new PingFragment();
                }
                // Set on every selection so the reused fragment refers to the current activity,
                // not one destroyed by recreation.
                PingFragment.instance.activity = this;

                FragmentManager manager2 = getSupportFragmentManager();
                FragmentTransaction transaction2 = manager2.beginTransaction();
                transaction2.replace(R.id.content, PingFragment.instance);
                transaction2.commit();
                return true;
            case R.id.nav_find_device:
                setTitle(R.string.menu_find_device);
                if (FindDeviceFragment.instance == null) {
                    FindDeviceFragment.instance = new FindDeviceFragment();
                }
                FindDeviceFragment.instance.mainActivity = this;

                FragmentManager manager5 = getSupportFragmentManager();
                FragmentTransaction transaction5 = manager5.beginTransaction();
                transaction5.replace(R.id.content, FindDeviceFragment.instance);
                transaction5.commit();
                return true;
            case R.id.nav_port_scanner:
                setTitle(R.string.menu_port_scanner);
                if (PortScannerFragment.instance == null) {
                    PortScannerFragment.instance = new PortScannerFragment();
                }
                PortScannerFragment.instance.activity = this;

                FragmentManager manager3 = getSupportFragmentManager();
                FragmentTransaction transaction3 = manager3.beginTransaction();
                transaction3.replace(R.id.content, PortScannerFragment.instance);
                transaction3.commit();
                return true;
            case R.id.nav_wake_on_lan:
                setTitle(R.string.menu_wake_on_lan);
                if (WakeOnLanFragment.instance == null) {
                    WakeOnLanFragment.instance = new WakeOnLanFragment();
                }
                WakeOnLanFragment.instance.mainActivity = this;

                FragmentManager manager4 = getSupportFragmentManager();
                FragmentTransaction transaction4 = manager4.beginTransaction();
                transaction4.replace(R.id.content, WakeOnLanFragment.instance);
                transaction4.commit();
                return true;
            case R.id.nav_proxy_checker:
                setTitle(R.string.menu_proxy_checker);
                if (ProxyCheckerFragment.instance == null) {
                    ProxyCheckerFragment.instance = new ProxyCheckerFragment();
                }
                ProxyCheckerFragment.instance.activity = this;

                FragmentManager manager6 = getSupportFragmentManager();
                FragmentTransaction transaction6 = manager6.beginTransaction();
                transaction6.replace(R.id.content, ProxyCheckerFragment.instance);
                transaction6.commit();
                return true;
            case R.id.action_about:
                // About and PrivacyPolicy open as separate activities on top; the current fragment
                // stays in place.
                startActivity(new Intent(this, About.class));
                return true;
            case R.id.action_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicy.class));
                return true;
            case R.id.action_share_app:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_subject_share_app));
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_share_app));
                // The chooser lists apps that accept plain text, with subject and body taken from
                // string resources.
                startActivity(Intent.createChooser(i, getString(R.string.label_share_via)));
                return true;
            case R.id.action_rate_app:
                // Opens this package's store page in whichever app handles the link.
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.selsalor.go_ping_host_checker"));
                startActivity(i);
                return true;

        }
        // Any other id falls through to the base activity's handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows an interstitial only when UnityAds is initialized and at least 120000 ms have passed
     * since Stats.lastStartMillis. lastEndMillis is updated on every call, but lastStartMillis is
     * reset only when an ad is shown: with the last ad at 0 ms, a call at 90000 ms does nothing
     * and one at 130000 ms shows an ad and restarts the interval.
     */
    public void showAdIfDue() {
        // Record the current time
        Stats.lastEndMillis = System.currentTimeMillis();
        // Duration in milliseconds
        final long durMillis = Stats.lastEndMillis - Stats.lastStartMillis;
        // Should we show? At most once every two minutes
        final boolean isDue = durMillis >= 120000L;
        // When UnityAds is not ready nothing is reset, so a later call that finds it initialized
        // shows an ad at once if already due.
        if (UnityAds.isInitialized() && isDue) {
            // Reset stats before showing
            Stats.lastStartMillis = System.currentTimeMillis();
            // Uses the Interstitial_Android placement with this activity as host.
            UnityAds.show(this, "Interstitial_Android");
        }
    }
}

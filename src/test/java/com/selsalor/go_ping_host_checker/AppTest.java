package com.selsalor.go_ping_host_checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import app.stats.Stats;
import app.ui.home.HomeFragment;

import com.google.android.material.navigation.NavigationView;
import com.selsalor.go_ping_host_checker.Util.Utils;
import com.unity3d.ads.UnityAds;
import com.vorlonsoft.android.rate.AppRate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppTest extends AppTestBase {

    @Test
    public void startShowsDrawerMenuAndHomeAndCountsTheLaunch() throws Exception {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int id : new int[]{R.id.nav_home, R.id.nav_ping, R.id.nav_find_device, R.id.nav_port_scanner, R.id.nav_wake_on_lan, R.id.nav_proxy_checker}) {
            assertNotNull(drawer.findItem(id));
        }
        Menu options = toolbar.getMenu();
        for (int id : new int[]{R.id.action_about, R.id.action_privacy_policy, R.id.action_share_app, R.id.action_rate_app}) {
            assertNotNull(options.findItem(id));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertEquals(1, Utils.getLaunchTimes(activity));
        assertTrue(UnityAds.isInitialized());
        waitFor(() -> server.getRequestCount() == 2);
    }

    @Test
    public void aboutAndPrivacyPolicyOpenAndCloseWithTheirBackButton() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        About aboutScreen = Robolectric.buildActivity(About.class, about).setup().get();
        aboutScreen.findViewById(R.id.button_back).performClick();
        assertTrue(aboutScreen.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.action_privacy_policy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        PrivacyPolicy policyScreen = Robolectric.buildActivity(PrivacyPolicy.class, policy).setup().get();
        policyScreen.findViewById(R.id.button_back).performClick();
        assertTrue(policyScreen.isFinishing());
    }

    @Test
    public void shareAndRateOpenTheirIntents() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.label_subject_share_app), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.message_share_app), share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.action_rate_app);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selsalor.go_ping_host_checker", rate.getDataString());
    }

    @Test
    public void interstitialShowsAtMostOnceInTwoMinutes() {
        MainActivity activity = launch();
        int shows = UnityAds.shows;
        Stats.lastStartMillis = System.currentTimeMillis() - 130000;
        activity.showAdIfDue();
        assertEquals(shows + 1, UnityAds.shows);
        activity.showAdIfDue();
        assertEquals(shows + 1, UnityAds.shows);
    }

    private static SharedPreferences ratePreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("androidrate_pref_file", 0);
    }

    /**
     * Sets the stored launches and an install date three days ago, then launches once more.
     */
    private AlertDialog launchAfter(int launches) {
        ratePreferences().edit().putInt("androidrate_launch_times", launches)
                .putLong("androidrate_install_date", System.currentTimeMillis() - 3 * 86400000L).commit();
        launch();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ratePromptAppearsOnEvenLaunchAndLaterAsksAgainAfterTheInterval() {
        AlertDialog dialog = launchAfter(3);
        assertNotNull(dialog);
        assertEquals("Remind Me Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(ratePreferences().getLong("androidrate_remind_interval", 0) > 0);

        ShadowAlertDialog.reset();
        AppRate.singleton = null;
        assertNull(launchAfter(5));
    }

    @Test
    public void ratePromptRateOpensTheStoreAndNoNeverAsksAgain() {
        assertNull("odd launch count", launchAfter(2));
        AlertDialog dialog = launchAfter(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.selsalor.go_ping_host_checker", store.getDataString());
        assertFalse(ratePreferences().getBoolean("androidrate_is_agree_show_dialog", true));

        ratePreferences().edit().putBoolean("androidrate_is_agree_show_dialog", true).commit();
        ShadowAlertDialog.reset();
        dialog = launchAfter(5);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ratePreferences().getBoolean("androidrate_is_agree_show_dialog", true));
        ShadowAlertDialog.reset();
        assertNull(launchAfter(7));
    }
}

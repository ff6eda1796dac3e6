package com.selsalor.go_ping_host_checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppTestBase {

    /**
     * Launches and waits until the update check has read the store page and its answer has run.
     */
    private Dialog launchAndCheck() throws Exception {
        int requests = server.getRequestCount();
        launch();
        waitFor(() -> server.getRequestCount() >= requests + 2);
        Thread.sleep(300);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseUpdateOpensTheStorePage() throws Exception {
        storeVersion = "1.2";
        AlertDialog dialog = (AlertDialog) launchAndCheck();
        assertTrue(dialog.isShowing());
        assertEquals("Update available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Version 1.2 is available.\n\nFaster scans", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Dismiss", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Don't show again", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(System.getProperty("store.url") + "com.selsalor.go_ping_host_checker", store.getDataString());
    }

    @Test
    public void dontShowAgainKeepsTheDialogAwayAtTheNextLaunch() throws Exception {
        storeVersion = "2.0";
        AlertDialog dialog = (AlertDialog) launchAndCheck();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        ShadowDialog.reset();
        assertNull(launchAndCheck());
    }

    @Test
    public void variesWithDeviceOrTheInstalledVersionShowsNoDialog() throws Exception {
        storeVersion = "Varies with device";
        assertNull(launchAndCheck());
        storeVersion = "1.0";
        assertNull(launchAndCheck());
    }
}

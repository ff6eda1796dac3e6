package com.selsalor.go_ping_host_checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheLookupAndRefreshLoadsItAgain() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> text(activity, R.id.timezone_name).equals("Europe/Test"));
        assertTrue(text(activity, R.id.local_ip_address).matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
        assertTrue(!text(activity, R.id.local_ip_address).startsWith("127."));
        assertEquals("203.0.113.7", text(activity, R.id.public_ip_address));
        assertEquals("Testland", text(activity, R.id.country_name));
        assertEquals("TL", text(activity, R.id.country_code));
        assertEquals("Test City", text(activity, R.id.city));
        assertEquals("Test ISP", text(activity, R.id.isp));
        assertEquals("Old Town", text(activity, R.id.district));

        lookupBody = LOOKUP_JSON.replace("Test City", "New City");
        activity.findViewById(R.id.refresh).performClick();
        assertEquals(activity.getString(R.string.label_loading), text(activity, R.id.city));
        waitFor(() -> text(activity, R.id.city).equals("New City"));
    }

    @Test
    public void tappingAFieldCopiesItsText() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> text(activity, R.id.isp).equals("Test ISP"));
        activity.findViewById(R.id.isp).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Test ISP", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ISP Copied!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.country_code).performClick();
        assertEquals("TL", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Country Code Copied!", ShadowToast.getTextOfLatestToast());
    }

    private static void assertStillLoading(MainActivity activity) throws Exception {
        Thread.sleep(500);
        idle();
        assertEquals(activity.getString(R.string.label_loading), text(activity, R.id.public_ip_address));
        assertEquals(activity.getString(R.string.label_loading), text(activity, R.id.local_ip_address));
    }

    @Test
    public void malformedIncompleteOrFailedLookupLeavesTheFields() throws Exception {
        lookupBody = "not json";
        MainActivity activity = launch();
        waitFor(() -> server.getRequestCount() >= 2);
        assertStillLoading(activity);

        lookupBody = "{\"ip\":\"203.0.113.7\"}";
        activity.findViewById(R.id.refresh).performClick();
        waitFor(() -> server.getRequestCount() >= 3);
        assertStillLoading(activity);

        server.shutdown();
        activity.findViewById(R.id.refresh).performClick();
        assertStillLoading(activity);
    }
}

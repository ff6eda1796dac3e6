package com.selsalor.go_ping_host_checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.finder.FindDeviceFragment;
import app.ping.ui.ProxyCheckerFragment;
import app.results.ResultItem;
import app.results.ToolFragment;
import app.ui.ping.PingFragment;
import app.ui.portscan.PortScannerFragment;
import app.wol.ui.WakeOnLanFragment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ToolsTest extends AppTestBase {

    /**
     * Types the input, taps the button, checks the pending row and the disabled button, and waits
     * for the run to end.
     */
    private static List<ResultItem> run(ToolFragment tool, String input) throws Exception {
        tool.hostInput.setText(input);
        tool.startButton.performClick();
        assertFalse(tool.startButton.isEnabled());
        assertTrue(tool.results.contains(null));
        waitFor(() -> !tool.running);
        assertTrue(tool.startButton.isEnabled());
        assertFalse(tool.results.contains(null));
        return tool.results;
    }

    @Test
    public void pingListsRepliesForEachHost() throws Exception {
        PingFragment ping = open(launch(), R.id.nav_ping);
        List<ResultItem> rows = run(ping, "127.0.0.1\nlocalhost");
        assertEquals(2, rows.size());
        assertEquals("127.0.0.1", rows.get(0).key);
        assertEquals("localhost", rows.get(1).key);
        for (ResultItem row : rows) {
            assertTrue(row.value, row.value.startsWith("Address: 127.0.0.1\nReply 1: time="));
            assertTrue(row.value, row.value.endsWith("Sent = 4, Received = 4, Lost = 0 (0% loss)"));
        }
    }

    @Test
    public void pingRejectsBlankInputAndReportsUnknownHost() throws Exception {
        PingFragment ping = open(launch(), R.id.nav_ping);
        ping.hostInput.setText("  ");
        ping.startButton.performClick();
        assertEquals(ping.getString(R.string.notify_cant_empty), ping.hostInput.getError().toString());
        assertTrue(ping.results.isEmpty());

        List<ResultItem> rows = run(ping, "nosuch.invalid\n127.0.0.1");
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).value, rows.get(0).value.startsWith("Unknown host: "));
        assertTrue(rows.get(1).value.contains("Received = 4"));
    }

    @Test
    public void findDeviceListsLoopbackAddressesThatAnswer() throws Exception {
        FindDeviceFragment finder = open(launch(), R.id.nav_find_device);
        assertEquals(FindDeviceFragment.localPrefix(), finder.hostInput.getText().toString());
        assertEquals(2, FindDeviceFragment.localPrefix().split("\\.").length - 1);
        List<ResultItem> rows = run(finder, "127.0.0");
        assertEquals("127.0.0.1", rows.get(0).key);
        assertEquals("Host name: localhost\nMAC address: unknown", rows.get(0).value);
    }

    @Test
    public void findDeviceRejectsABadPrefix() {
        FindDeviceFragment finder = open(launch(), R.id.nav_find_device);
        finder.hostInput.setText("127.0.256");
        finder.startButton.performClick();
        assertEquals(finder.getString(R.string.notify_bad_prefix), finder.hostInput.getError().toString());
        assertFalse(finder.running);
        assertTrue(finder.results.isEmpty());
    }

    @Test
    public void portScannerListsExactlyTheOpenPorts() throws Exception {
        PortScannerFragment scanner = open(launch(), R.id.nav_port_scanner);
        assertEquals("1-1024", scanner.portsInput.getText().toString());
        // Four free ports in a row; the middle two stay open.
        ServerSocket[] sockets = new ServerSocket[4];
        int first = 0;
        for (int attempt = 0; sockets[3] == null && attempt < 50; attempt++) {
            try (ServerSocket probe = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
                first = probe.getLocalPort() - 1;
            }
            try {
                for (int i = 0; i < 4; i++) {
                    sockets[i] = new ServerSocket(first + i, 50, InetAddress.getByName("127.0.0.1"));
                }
            } catch (Exception e) {
                for (int i = 0; i < 4; i++) {
                    if (sockets[i] != null) sockets[i].close();
                    sockets[i] = null;
                }
            }
        }
        sockets[0].close();
        sockets[3].close();
        scanner.portsInput.setText(first + "-" + (first + 3));
        List<ResultItem> rows = run(scanner, "127.0.0.1");
        sockets[1].close();
        sockets[2].close();
        assertEquals(1, rows.size());
        assertEquals("127.0.0.1", rows.get(0).key);
        assertEquals("Open ports: " + (first + 1) + ", " + (first + 2), rows.get(0).value);
    }

    @Test
    public void portScannerRejectsABadRange() {
        PortScannerFragment scanner = open(launch(), R.id.nav_port_scanner);
        scanner.hostInput.setText("127.0.0.1");
        scanner.portsInput.setText("1024-1");
        scanner.startButton.performClick();
        assertEquals(scanner.getString(R.string.notify_bad_ports), scanner.portsInput.getError().toString());
        assertFalse(scanner.running);
        assertTrue(scanner.results.isEmpty());
    }

    @Test
    public void wakeOnLanRejectsBlankInputAndReportsAHostWithoutMac() throws Exception {
        WakeOnLanFragment wol = open(launch(), R.id.nav_wake_on_lan);
        wol.hostInput.setText(" ");
        wol.startButton.performClick();
        assertEquals(wol.getString(R.string.notify_cant_empty), wol.hostInput.getError().toString());
        assertTrue(wol.results.isEmpty());

        wol.hostInput.setText("127.0.0.1");
        wol.startButton.performClick();
        assertFalse(wol.startButton.isEnabled());
        // The worker leaves the rows to the UI thread: until it runs, only the pending row is there.
        Thread.sleep(300);
        assertEquals(java.util.Collections.singletonList(null), wol.results);
        waitFor(() -> !wol.sending);
        assertTrue(wol.startButton.isEnabled());
        assertEquals(1, wol.results.size());
        assertTrue(wol.results.get(0).value.contains("Could not from IP Address MAC address"));
    }

    @Test
    public void resultRowOpensTheCopyDialogAndClearEmptiesTheList() throws Exception {
        WakeOnLanFragment wol = open(launch(), R.id.nav_wake_on_lan);
        wol.hostInput.setText("127.0.0.1");
        wol.startButton.performClick();
        assertTrue(wol.results.contains(null));
        waitFor(() -> !wol.sending);
        assertEquals(View.VISIBLE, wol.resultList.getVisibility());

        wol.resultList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = ((EditText) dialog.findViewById(R.id.copy_content)).getText().toString();
        assertTrue(shown.startsWith("127.0.0.1\n\nIP address"));
        dialog.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) wol.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(wol.getString(R.string.message_copied), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        wol.requireView().findViewById(R.id.clear).performClick();
        idle();
        assertTrue(wol.results.isEmpty());
        assertEquals(View.VISIBLE, wol.emptyView.getVisibility());
        assertEquals(wol.getString(R.string.tutorial_wol), wol.emptyView.getText().toString());
    }

    private static void sh(String script) throws Exception {
        Process process = new ProcessBuilder("sh", "-c", script).inheritIO().start();
        assertEquals(script, 0, process.waitFor());
    }

    private static final String CLEAN_NAMESPACE = "ip link del wolA 2>/dev/null; ip netns del wolns 2>/dev/null; true";

    /**
     * The test host 10.213.0.2 lives in a network namespace made here, reached through a veth pair
     * whose ARP entry is static; a receiver there prints the packet that arrives on port 9.
     */
    @Test
    public void wakeOnLanSendsTheMagicPacketToTheMacOfTheArpTable() throws Exception {
        sh(CLEAN_NAMESPACE + "; set -e; ip netns add wolns; ip link add wolA type veth peer name wolB;"
                + " ip link set wolB netns wolns; ip netns exec wolns ip link set wolB address 02:00:00:00:00:02;"
                + " ip netns exec wolns ip addr add 10.213.0.2/30 dev wolB; ip netns exec wolns ip link set wolB up;"
                + " ip addr add 10.213.0.1/30 dev wolA; ip link set wolA up;"
                + " ip neigh replace 10.213.0.2 lladdr 02:00:00:00:00:02 dev wolA nud permanent");
        try {
            Process receiver = new ProcessBuilder("ip", "netns", "exec", "wolns", "python3", "-c",
                    "import socket; s = socket.socket(socket.AF_INET, socket.SOCK_DGRAM); s.bind(('10.213.0.2', 9));"
                            + " print('ready', flush=True); s.settimeout(20); print(s.recv(512).hex(), flush=True)").start();
            java.io.BufferedReader output = new java.io.BufferedReader(new java.io.InputStreamReader(receiver.getInputStream()));
            assertEquals("ready", output.readLine());

            WakeOnLanFragment wol = open(launch(), R.id.nav_wake_on_lan);
            wol.hostInput.setText("10.213.0.2");
            wol.startButton.performClick();
            waitFor(() -> !wol.sending);
            assertEquals(1, wol.results.size());
            assertEquals("10.213.0.2", wol.results.get(0).key);
            assertTrue(wol.results.get(0).value.contains("MAC address\t\t\t: 02:00:00:00:00:02\nStatus \t\t\t\t\t\t\t\t\t: WOL Packet sent"));
            assertEquals("ffffffffffff" + "020000000002".repeat(16), output.readLine());
        } finally {
            sh(CLEAN_NAMESPACE);
        }
    }

    @Test
    public void proxyCheckerShowsTheResponseThroughAnHttpProxy() throws Exception {
        ProxyCheckerFragment proxy = open(launch(), R.id.nav_proxy_checker);
        String address = "127.0.0.1:" + server.getPort();
        proxy.hostInput.setText(address);
        proxy.urlInput.setText("http://127.0.0.1:9/check");
        proxy.proxyTypeSpinner.setSelection(1);
        proxy.pingButton.performClick();
        assertFalse(proxy.pingButton.isEnabled());
        waitFor(() -> !proxy.scanning && proxy.pingButton.isEnabled());
        assertEquals(1, proxy.results.size());
        assertEquals("Proxy = " + address, proxy.results.get(0).key);
        assertTrue(proxy.results.get(0).html);
        String value = proxy.results.get(0).value;
        assertTrue(value, value.startsWith("<b><u>HTTP</u></b>: http://127.0.0.1:9/check<br>"));
        assertTrue(value, value.contains("<b>Status : </b>HTTP/1.1 200 OK<br>"));
        String line = "";
        for (int i = server.getRequestCount(); i > 0 && !line.contains(":9/check"); i--) {
            line = server.takeRequest().getRequestLine();
        }
        assertEquals("GET http://127.0.0.1:9/check HTTP/1.1", line);
    }

    @Test
    public void proxyCheckerRunAfterAnErrorStartsFromTheFirstProxy() throws Exception {
        ProxyCheckerFragment proxy = open(launch(), R.id.nav_proxy_checker);
        proxy.urlInput.setText("http://127.0.0.1:9/check");
        proxy.proxyTypeSpinner.setSelection(1);
        proxy.hostInput.setText("127.0.0.1:notaport\nlocalhost:1");
        proxy.pingButton.performClick();
        waitFor(() -> !proxy.scanning);
        assertTrue(proxy.pingButton.isEnabled());
        assertFalse(proxy.results.contains(null));

        String first = "127.0.0.1:" + server.getPort();
        proxy.hostInput.setText(first + "\nlocalhost:" + server.getPort());
        proxy.pingButton.performClick();
        waitFor(() -> !proxy.scanning && proxy.pingButton.isEnabled());
        assertEquals(2, proxy.results.size());
        assertEquals("Proxy = " + first, proxy.results.get(0).key);
        assertEquals("Proxy = localhost:" + server.getPort(), proxy.results.get(1).key);

        // A proxy that takes the connection but never answers ends the run with a time-out row.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            proxy.hostInput.setText("127.0.0.1:" + silent.getLocalPort());
            proxy.pingButton.performClick();
            waitFor(() -> !proxy.scanning);
            assertEquals(3, proxy.results.size());
            assertTrue(proxy.results.get(2).value, proxy.results.get(2).value.contains("Read timed out"));
        }
    }
}

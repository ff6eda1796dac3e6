/*
 * Starts a scan on a background thread: it reads the hosts, proxy type and test URL from the
 * fragment's views and passes the first host to runPing, which walks the rest; any exception that
 * reaches this method ends the run through ScanErrorRunnable.
 */
package app.ping.ui;

import com.selsalor.go_ping_host_checker.R;

public final class PingRunnable implements Runnable {
    public final ProxyCheckerFragment fragment;
    public PingRunnable(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        try {
            String hosts_string=fragment.hostInput.getText().toString().trim();
            String proxyType = fragment.proxyTypeSpinner.getSelectedItem().toString();
            String urlTxt=fragment.urlInput.getText().toString().trim();
            if (urlTxt.equals("")) urlTxt=fragment.getString(R.string.value_url_default);
            if ((!urlTxt.toLowerCase().contains("http://") && !urlTxt.toLowerCase().contains("https://")))
                urlTxt="https://"+urlTxt;
            fragment.hosts=hosts_string.split("\n");
            fragment.runPing(fragment.hosts[fragment.currentHostIndex++],proxyType,urlTxt);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.getActivity().runOnUiThread(new ScanErrorRunnable(fragment));
        }
    }
}

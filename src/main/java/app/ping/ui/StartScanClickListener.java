/*
 * Starts at most one scan at a time: on a tap with no scan running, it sets the flag, adds the
 * placeholder row, disables the button and runs PingRunnable on a new thread, which keeps network
 * work off the UI thread.
 */
package app.ping.ui;

import android.view.View;

public final class StartScanClickListener implements View.OnClickListener {
    public final ProxyCheckerFragment fragment;
    public StartScanClickListener(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View view) {
        if (!fragment.scanning) {
            fragment.scanning=true;
            fragment.addResult(null,null);
            fragment.getActivity().runOnUiThread(new DisableButtonRunnable(fragment));
            new Thread(new PingRunnable(fragment)).start();
        }
    }
}

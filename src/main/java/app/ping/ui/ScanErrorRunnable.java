package app.ping.ui;

/**
 * Posted when PingRunnable throws. It ends the run: the pending row goes, the host index goes back
 * to 0 and the button is enabled, so the next tap starts a new run from the first host.
 */
public final class ScanErrorRunnable implements Runnable {
    public final ProxyCheckerFragment fragment;
    public ScanErrorRunnable(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        fragment.results.remove(null);
        fragment.currentHostIndex = 0;
        fragment.scanning = false;
        fragment.resultAdapter.notifyDataSetChanged();
        fragment.pingButton.setEnabled(true);
    }
}

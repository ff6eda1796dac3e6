package app.ping.ui;

/**
 * Posted after the last host is checked: drops the placeholder row and ends the scan.
 */
public final class ScanDoneRunnable implements Runnable {
    public final ProxyCheckerFragment fragment;
    public ScanDoneRunnable(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        fragment.results.remove(null);
        fragment.scanning = false;
        fragment.resultAdapter.notifyDataSetChanged();
        fragment.pingButton.setEnabled(true);
        fragment.activity.showAdIfDue();
    }
}

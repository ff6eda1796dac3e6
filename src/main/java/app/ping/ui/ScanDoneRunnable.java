package app.ping.ui;

/**
 * Posted after the last host is checked, once scanning is already false.
 */
public final class ScanDoneRunnable implements Runnable {
    public final ProxyCheckerFragment fragment;
    public ScanDoneRunnable(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        fragment.pingButton.setEnabled(true);
        fragment.activity.showAdIfDue();
    }
}

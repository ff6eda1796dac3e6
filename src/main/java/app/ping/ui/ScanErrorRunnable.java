package app.ping.ui;

/**
 * Posted when PingRunnable throws. It re-enables the button and nothing else.
 */
public final class ScanErrorRunnable implements Runnable {
    public final ProxyCheckerFragment fragment;
    public ScanErrorRunnable(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        fragment.pingButton.setEnabled(true);
    }
}

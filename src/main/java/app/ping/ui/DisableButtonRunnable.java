/*
 * Turns the fragment's ping button off; posted to the UI thread when a scan starts.
 */
package app.ping.ui;

public final class DisableButtonRunnable implements Runnable {
    public final ProxyCheckerFragment fragment;
    public DisableButtonRunnable(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        fragment.pingButton.setEnabled(false);
    }
}

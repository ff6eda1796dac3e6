/*
 * Turns the fragment's ping button back on; posted to the UI thread from runPing.
 */
package app.ping.ui;

public final class EnableButtonRunnable implements Runnable {
    public final ProxyCheckerFragment fragment;
    public EnableButtonRunnable(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        fragment.pingButton.setEnabled(true);
    }
}

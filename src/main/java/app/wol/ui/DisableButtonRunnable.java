/*
 * Disables the Start button on the UI thread while a send run is in progress.
 */
package app.wol.ui;

public final class DisableButtonRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        this.fragment.startButton.setEnabled(false);
    }

    public DisableButtonRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

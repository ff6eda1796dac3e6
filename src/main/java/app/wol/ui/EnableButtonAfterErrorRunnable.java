/*
 * Re-enables the Start button on the UI thread after WolSendRunnable catches an exception.
 */
package app.wol.ui;

public final class EnableButtonAfterErrorRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        this.fragment.startButton.setEnabled(true);
    }

    public EnableButtonAfterErrorRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

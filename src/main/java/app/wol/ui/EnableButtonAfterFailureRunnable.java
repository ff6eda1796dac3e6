package app.wol.ui;

/**
 * Used when sendWol throws; re-enables Start and nothing else.
 */
public final class EnableButtonAfterFailureRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        this.fragment.startButton.setEnabled(true);
    }

    public EnableButtonAfterFailureRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

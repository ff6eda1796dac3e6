package app.wol.ui;

/**
 * UI-thread end of a completed run: re-enables Start and tells the activity.
 */
public final class FinishSendRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        WakeOnLanFragment fragment = this.fragment;

        fragment.startButton.setEnabled(true);
        fragment.mainActivity.showAdIfDue();
    }

    public FinishSendRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

package app.wol.ui;

/**
 * UI-thread end of a completed run: drops the pending row, ends the run, re-enables Start and
 * tells the activity.
 */
public final class FinishSendRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        WakeOnLanFragment fragment = this.fragment;

        fragment.results.remove(null);
        fragment.sending = false;
        fragment.resultAdapter.notifyDataSetChanged();
        fragment.startButton.setEnabled(true);
        fragment.mainActivity.showAdIfDue();
    }

    public FinishSendRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

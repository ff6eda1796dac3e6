package app.wol.ui;

/**
 * Used when sendWol throws; drops the pending row, ends the run and re-enables Start.
 */
public final class EnableButtonAfterFailureRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        WakeOnLanFragment fragment = this.fragment;

        fragment.results.remove(null);
        fragment.sending = false;
        fragment.resultAdapter.notifyDataSetChanged();
        fragment.startButton.setEnabled(true);
    }

    public EnableButtonAfterFailureRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

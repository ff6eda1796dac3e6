/*
 * Ends a run on the UI thread when sendWol finds no MAC for a host. It drops the null pending row,
 * clears sending, refreshes the list and re-enables Start.
 */
package app.wol.ui;

public final class ClearPlaceholderRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        WakeOnLanFragment fragment = this.fragment;

        fragment.results.remove(null);
        fragment.sending = false;
        fragment.resultAdapter.notifyDataSetChanged();
        fragment.startButton.setEnabled(true);
    }

    public ClearPlaceholderRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

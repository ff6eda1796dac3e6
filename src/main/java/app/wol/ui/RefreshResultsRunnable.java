/*
 * Syncs the list view with results. Once there is at least one entry, it hides the empty view and
 * shows the list. It then refreshes the adapter and scrolls to the last entry, which is the
 * pending row while a run is active.
 */
package app.wol.ui;

import android.view.View;

public final class RefreshResultsRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        WakeOnLanFragment fragment = this.fragment;

        if (fragment.results.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.resultList.setVisibility(View.VISIBLE);
        }

        fragment.resultAdapter.notifyDataSetChanged();
        fragment.resultList.scrollToPosition(fragment.results.size() - 1);
    }

    public RefreshResultsRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

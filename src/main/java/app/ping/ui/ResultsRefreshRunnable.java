/*
 * Shows the list once it has any row, refreshes the adapter and scrolls to the last row, which is
 * the placeholder during a scan; addResult runs it after each change.
 */
package app.ping.ui;

import android.view.View;

public final class ResultsRefreshRunnable implements Runnable {
    public final ProxyCheckerFragment fragment;
    public ResultsRefreshRunnable(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        if (fragment.results.size()>0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.resultList.setVisibility(View.VISIBLE);
        }
        fragment.resultAdapter.notifyDataSetChanged();
        fragment.resultList.scrollToPosition(fragment.results.size()-1);
    }
}

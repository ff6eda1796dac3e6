/*
 * Shows the empty-list message in place of the results, marks no scan as running and enables the
 * ping button, so a new scan can start.
 */
package app.ping.ui;

import android.view.View;

public final class EmptyStateRunnable implements Runnable {
    public final ProxyCheckerFragment fragment;
    public EmptyStateRunnable(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void run() {
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.resultList.setVisibility(View.GONE);
        fragment.scanning = false;
        fragment.pingButton.setEnabled(true);
    }
}

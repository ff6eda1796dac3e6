/*
 * Puts the fragment back in its empty state on the UI thread. It shows the tutorial text, hides
 * the list, ends any run and re-enables Start.
 */
package app.wol.ui;

import android.view.View;

public final class ShowEmptyStateRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        WakeOnLanFragment fragment = this.fragment;

        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.resultList.setVisibility(View.GONE);
        fragment.sending = false;
        fragment.startButton.setEnabled(true);
    }

    public ShowEmptyStateRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Empties the fragment's result list when the clear button is tapped and refreshes the adapter. It
 * then posts ShowEmptyStateRunnable, which shows the tutorial text, ends any run and re-enables
 * Start.
 */
package app.wol.ui;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final WakeOnLanFragment fragment;

    @Override
    public final void onClick(View v) {
        WakeOnLanFragment fragment = this.fragment;

        fragment.results.clear();
        fragment.resultAdapter.notifyDataSetChanged();

        if (fragment.results.size() <= 0) {
            fragment.getActivity().runOnUiThread(new ShowEmptyStateRunnable(fragment));
        }
    }

    public ClearClickListener(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Empties the result list on a tap of the clear button; since the list is then always empty, it
 * posts EmptyStateRunnable, which restores the empty message, the scanning flag and the button.
 */
package app.ping.ui;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final ProxyCheckerFragment fragment;
    public ClearClickListener(ProxyCheckerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.results.clear();
        fragment.resultAdapter.notifyDataSetChanged();
        if (fragment.results.size()<=0)
            fragment.getActivity().runOnUiThread(new EmptyStateRunnable(fragment));
    }
}

/*
 * Starts a wake-on-LAN run when Start is tapped. Blank input gets an error on the field. Taps
 * while a run is active are ignored. Otherwise the pending row is queued, Start is disabled and
 * sending moves to a new thread.
 */
package app.wol.ui;

import android.view.View;

import com.selsalor.go_ping_host_checker.R;

public final class StartClickListener implements View.OnClickListener {
    public final WakeOnLanFragment fragment;

    @Override
    public final void onClick(View v) {
        WakeOnLanFragment fragment = this.fragment;

        if (fragment.hostInput.getText().toString().trim().equals("")) {
            fragment.hostInput.setError(fragment.getString(R.string.notify_cant_empty));
        } else {
            if (fragment.sending) {} else {
                // Set here on the UI thread before the worker starts, so a second tap is ignored
                // even before the worker runs.
                fragment.sending = true;

                fragment.addResult(null, null);
                fragment.getActivity().runOnUiThread(new DisableButtonRunnable(fragment));
                new Thread(new WolSendRunnable(fragment)).start();
            }
        }
    }

    public StartClickListener(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

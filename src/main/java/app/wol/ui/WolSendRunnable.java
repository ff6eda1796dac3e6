/*
 * The worker-thread body of a run splits the trimmed host input into one host per line. It sends
 * to the first host and leaves the rest to the recursion in sendWol, and any exception re-enables
 * Start.
 */
package app.wol.ui;

public final class WolSendRunnable implements Runnable {
    public final WakeOnLanFragment fragment;

    @Override
    public final void run() {
        WakeOnLanFragment fragment = this.fragment;

        try {
            fragment.hosts = fragment.hostInput.getText().toString().trim().split("\n");
            // The post-increment reads index 0 and leaves 1, so sendWol continues from the second
            // line.
            fragment.sendWol(fragment.hosts[fragment.hostIndex++]);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.getActivity().runOnUiThread(new EnableButtonAfterErrorRunnable(fragment));
        }
    }

    public WolSendRunnable(WakeOnLanFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Runs the wake-on-LAN screen, where the user enters one host per line. On a worker thread, each
 * host's MAC is looked up in the map from Utils.readArpTable, and a magic packet is sent through
 * Utils.sendMagicPacket. Results fill a list shown by a RecyclerView, with a null entry as the
 * pending row while sending. The worker and the UI thread share hosts, hostIndex and sending, and
 * every list change is posted to the UI thread through addResult or the helper runnables. Tapping
 * a result opens a full-screen dialog for copying it.
 */
package app.wol.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.results.ResultAdapter;
import app.results.ResultItem;

import com.selsalor.go_ping_host_checker.MainActivity;
import com.selsalor.go_ping_host_checker.R;
import com.selsalor.go_ping_host_checker.Util.Utils;
import com.selsalor.go_ping_host_checker.Util.WrapContentLinearLayoutManager;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WakeOnLanFragment extends Fragment implements ResultAdapter.ItemActionListener {

    /**
     * The adapter is built over this same list, so it is changed on the UI thread only, each change
     * with a refresh.
     */
    public List<ResultItem> results = new ArrayList<>();
    /**
     * Built in onCreateView with this fragment as its listener, so item taps come back to
     * onItemClick.
     */
    public ResultAdapter resultAdapter;
    public CardView startButton;
    public EditText hostInput;
    public RecyclerView resultList;
    public TextView emptyView;
    /**
     * Lines of the host input, split on newline by WolSendRunnable at the start of each run and
     * walked by sendWol through hostIndex.
     */
    public String[] hosts;
    /**
     * Index of the next host to send to. Each read advances it, and every path in sendWol that
     * ends a run resets it to 0.
     */
    public int hostIndex = 0;
    /**
     * True from an accepted Start tap until a runnable ends the run. StartClickListener ignores
     * taps while it is set.
     */
    public boolean sending = false;
    public MainActivity mainActivity;
    public static WakeOnLanFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wake_on_lan, container, false);
        hostInput = view.findViewById(R.id.text);
        resultList = view.findViewById(R.id.recycle_view);
        startButton = view.findViewById(R.id.button_start);
        emptyView = view.findViewById(R.id.empty_list);
        emptyView.setText(getString(R.string.tutorial_wol));
        resultList.setLayoutManager(new WrapContentLinearLayoutManager(requireContext()));
        resultAdapter = new ResultAdapter(requireActivity(), results);
        resultAdapter.listener = this;
        resultList.setAdapter(resultAdapter);
        // results is a fragment field, so it outlives a rebuilt view. If entries remain, the list
        // is shown at once instead of the empty view.
        if (results.size() > 0) {
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
        final FloatingActionButton clear = view.findViewById(R.id.clear);
        clear.setOnClickListener(new ClearClickListener(this));
        // Both listeners hold this fragment and read its fields at tap time, not at creation.
        startButton.setOnClickListener(new StartClickListener(this));
        return view;
    }

    @Override
    public void onItemClick(final ResultItem result) {
        // The dialog shows the result as key, a blank line and value, the same text
        // CopyResultListener copies.
        final Dialog dialog = new Dialog(requireContext(), R.style.MyDialogFullScreen);
        dialog.setContentView(R.layout.custom_dialog_copy_text);
        dialog.setCancelable(true);

        EditText copyText = dialog.findViewById(R.id.copy_content);
        copyText.setText(result.key + "\n\n" + result.value);

        TextView copy = dialog.findViewById(R.id.copy);
        copy.setOnClickListener(new CopyResultListener(this, result));
        TextView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new CloseDialogListener(dialog));
        dialog.show();
    }

    /**
     * Long presses are accepted and ignored.
     */
    @Override
    public void onItemLongClick(ResultItem result) {
    }

    /**
     * Sends a WOL Packet.
     *
     * @param host of the device to send WOL packet to
     */
    public void sendWol(String host) {
        // Runs on the worker thread and recurses once per host. For input "a\nb", WolSendRunnable
        // sends hosts[0] and sets hostIndex to 1. This call then sends hosts[1] and makes it 2.
        // The next call finds 2 not below 2 and posts FinishSendRunnable.
        try {
            String macString = null;
            // A null host or a host missing from the ARP map gives a null MAC. That ends the whole
            // run at this host, so later lines are not sent.
            macString = host == null ? null : Utils.readArpTable().get(host);
            StringBuilder value = new StringBuilder("IP address\t\t\t\t\t\t: " + host + "\n");
            if (macString == null) {
                value.append("Status\t\t\t\t\t\t\t\t\t: Could not from IP Address MAC address, cannot send WOL packet without it.");
                addResult(host, value.toString());
                // Reset so the next Start begins again from the first line.
                hostIndex = 0;
                getActivity().runOnUiThread(new ClearPlaceholderRunnable(this));
                return;
            } else {
                value.append("MAC address\t\t\t: " + macString + "\n");
            }
            // An IOException does not stop the run. Its message takes the place of the status
            // line, and the loop goes on to the next host.
            try {
                Utils.sendMagicPacket(host, macString);
                value.append("Status \t\t\t\t\t\t\t\t\t: WOL Packet sent");
            } catch (IOException e) {
                value.append(e.getMessage());
                e.printStackTrace();
            }
            // Posted before any runnable that ends the run. runOnUiThread from this worker queues
            // posts in order, so the last result row lands before the pending row is removed.
            addResult(host, value.toString());
            if (hostIndex < hosts.length) {
                String newHost = hosts[hostIndex++];
                sendWol(newHost);
            } else {
                hostIndex = 0;
                // FinishSendRunnable drops the pending row and ends the run.
                getActivity().runOnUiThread(new FinishSendRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The run ends here, as with a host without a MAC.
            hostIndex = 0;
            getActivity().runOnUiThread(new EnableButtonAfterFailureRunnable(this));
        }
    }

    /**
     * For example, with [r1, null], a call with ("h", "v") removes the null, then adds the new
     * item and a fresh null, giving [r1, item, null]. The pending row stays last while sending,
     * and a (null, null) call only appends the marker.
     */
    public final void addResult(String key, String value) {
        // Called from the worker thread too, so the change and the adapter refresh are posted to
        // the UI thread.
        getActivity().runOnUiThread(() -> {
            // a null entry marks the pending row at the end of the list while sending
            if (key == null && value == null) {
                results.add(null);
            } else {
                results.remove(null);
                results.add(new ResultItem(key, value));
                results.add(null);
            }
            // Run directly rather than posted, since this lambda already runs on the UI thread.
            new RefreshResultsRunnable(this).run();
        });
    }
}

/*
 * Copies one result to the clipboard when the dialog's copy text is tapped. The text is the key, a
 * blank line, then the value, the same text the dialog shows. A long toast then confirms the copy.
 */
package app.wol.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.results.ResultItem;

import com.selsalor.go_ping_host_checker.R;

public final class CopyResultListener implements View.OnClickListener {

    public final WakeOnLanFragment fragment;
    public final ResultItem result;

    @Override
    public final void onClick(View v) {
        WakeOnLanFragment fragment = this.fragment;
        ResultItem result = this.result;

        // requireActivity and requireContext throw IllegalStateException once the fragment is
        // detached, so a tap that arrives after detach fails here rather than copying.
        ClipboardManager myClipboard = (ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        myClipboard.setPrimaryClip(ClipData.newPlainText("copy_result", result.key + "\n\n" + result.value));
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.message_copied), Toast.LENGTH_LONG).show();
    }

    public CopyResultListener(WakeOnLanFragment fragment, ResultItem result) {
        this.fragment = fragment;
        this.result = result;
    }
}

package app.results;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selsalor.go_ping_host_checker.R;

/**
 * Copies the copy dialog's text to the clipboard and confirms with a toast.
 */
public final class ToolCopyListener implements View.OnClickListener {
    public final ToolFragment fragment;
    public final EditText resultText;

    public ToolCopyListener(ToolFragment fragment, EditText resultText) {
        this.fragment = fragment;
        this.resultText = resultText;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copy_result", resultText.getText().toString()));
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.message_copied), Toast.LENGTH_LONG).show();
    }
}

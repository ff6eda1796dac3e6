/*
 * Copies the text of a result dialog's edit box to the system clipboard as plain text labelled
 * copy_result, then shows a long toast saying it was copied; the fragment supplies the activity
 * for the clipboard service and the context and string for the toast.
 */
package app.ping.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selsalor.go_ping_host_checker.R;

public final class CopyResultClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final EditText resultText;
    public CopyResultClickListener(Fragment fragment,EditText editText) {
        this.fragment=fragment;
        this.resultText=editText;
    }
    @Override
    public final void onClick(View view) {
        ClipboardManager cmg= (ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmg.setPrimaryClip(ClipData.newPlainText("copy_result", resultText.getText().toString()));
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.message_copied), Toast.LENGTH_LONG).show();
    }
}

package d.b.a.a;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Helpers of the Home screen's copy listeners.
 */
public class a {

    /**
     * Puts the view's text on the clipboard as plain text with the given label, and returns the
     * fragment's context for the toast.
     */
    public static Context m(TextView view, String label, ClipboardManager clipboard, Fragment fragment) {
        clipboard.setPrimaryClip(ClipData.newPlainText(label, view.getText()));
        return fragment.requireContext();
    }

    /**
     * The fragment's string resId followed by suffix.
     */
    public static String q(Fragment fragment, int resId, StringBuilder builder, String suffix) {
        builder.append(fragment.getString(resId));
        builder.append(suffix);
        return builder.toString();
    }
}

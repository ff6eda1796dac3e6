/*
 * Click handler for the country code field. On each tap it hands the field, the clipboard service
 * and the fragment to d.b.a.a.a.m, whose result serves as the toast's context. The toast text is
 * built from the country code label and " Copied!".
 */
package app.ui.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selsalor.go_ping_host_checker.R;

public final class CopyCountryCodeListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final TextView textView;

    public CopyCountryCodeListener(HomeFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    /**
     * The clipboard service is fetched on every click instead of once at construction, so only the
     * fragment's context at tap time matters.
     */
    @Override
    public final void onClick(View v) {
        HomeFragment fragment = this.fragment;
        // Puts the field's text on the clipboard and confirms it with a short toast.
        Toast.makeText(d.b.a.a.a.m(textView, "Copied Text", (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE), fragment),
                d.b.a.a.a.q(fragment, R.string.label_country_code, new StringBuilder(), " Copied!"), Toast.LENGTH_SHORT).show();
    }
}

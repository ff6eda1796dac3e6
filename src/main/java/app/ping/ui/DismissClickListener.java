/*
 * Closes the dialog it was built with on a click; the result dialog uses it for its close button.
 */
package app.ping.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissClickListener(Dialog dialog) {
        this.dialog=dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Dismisses the copy dialog that WakeOnLanFragment.onItemClick opens, when its close text is
 * tapped.
 */
package app.wol.ui;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }
}

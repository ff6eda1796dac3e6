package d.e.a.a;

import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

/**
 * Hands the stored context, type and URL to h_2.t on click; the pressed button is ignored.
 */
public class i_2 implements DialogInterface.OnClickListener {
    public final Context m;
    public final int n;
    public final URL o;

    public i_2(Context context, int type, URL url) {
        this.m = context;
        this.n = type;
        this.o = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        h_2.t(m, n, o);
    }
}

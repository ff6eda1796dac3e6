package d.e.a.a;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the updater library's task. For updates from the store (updateFrom 1) it reads this
 * app's store page, at the setting store.url followed by the package name, and hands the listener
 * the version and release notes found there: a(1) when the version varies with device, a(3) when
 * the page can't be read, else the update. Other kinds of update are not stood in.
 */
public class j_2 extends AsyncTask<Void, Void, d.e.a.a.o.a> {
    public static final Pattern VERSION = Pattern.compile("Current Version</div>\\s*<span[^>]*>([^<]*)</span>");
    public static final Pattern NOTES = Pattern.compile("What's new</h2>\\s*<div[^>]*>([^<]*)</div>");

    public final Context a;
    public final int c;
    public final d.e.a.a.n.a e;

    public j_2(Context context, boolean fromUtils, int updateFrom, String source, d.e.a.a.n.a listener) {
        this.a = context.getApplicationContext();
        this.c = updateFrom;
        this.e = listener;
    }

    @Override
    protected d.e.a.a.o.a doInBackground(Void... voids) {
        if (c != 1) {
            return null;
        }
        try {
            URL url = new URL(System.getProperty("store.url", "https://play.google.com/store/apps/details?id=") + a.getPackageName());
            String page;
            try (InputStream in = url.openStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher version = VERSION.matcher(page);
            if (!version.find()) {
                return null;
            }
            Matcher notes = NOTES.matcher(page);
            return new d.e.a.a.o.a(Html.fromHtml(version.group(1), 0).toString().trim(), url,
                    notes.find() ? Html.fromHtml(notes.group(1), 0).toString().trim() : null);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(d.e.a.a.o.a update) {
        if (update == null) {
            e.a(3);
        } else if (update.a.equalsIgnoreCase("Varies with device")) {
            e.a(1);
        } else {
            e.b(update);
        }
    }
}

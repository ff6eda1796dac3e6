package com.github.javiersantos.appupdater;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import com.github.javiersantos.appupdater.interfaces.LibraryListener;
import com.github.javiersantos.appupdater.objects.Update;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the updater library's task. For updates from the store (updateFrom 1) it reads this
 * app's store page, at the setting store.url followed by the package name, and hands the listener
 * the version and release notes found there: onFailed(1) when the version varies with device,
 * onFailed(3) when the page can't be read, else onSuccess with the update. Other kinds of update
 * are not stood in.
 */
public class LatestAppVersion extends AsyncTask<Void, Void, Update> {
    public static final Pattern VERSION = Pattern.compile("Current Version</div>\\s*<span[^>]*>([^<]*)</span>");
    public static final Pattern NOTES = Pattern.compile("What's new</h2>\\s*<div[^>]*>([^<]*)</div>");

    public final Context context;
    public final int updateFrom;
    public final LibraryListener listener;

    public LatestAppVersion(Context context, boolean fromUtils, int updateFrom, String source, LibraryListener listener) {
        this.context = context.getApplicationContext();
        this.updateFrom = updateFrom;
        this.listener = listener;
    }

    @Override
    protected Update doInBackground(Void... voids) {
        if (updateFrom != 1) {
            return null;
        }
        try {
            URL url = new URL(System.getProperty("store.url", "https://play.google.com/store/apps/details?id=") + context.getPackageName());
            String page;
            try (InputStream in = url.openStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher version = VERSION.matcher(page);
            if (!version.find()) {
                return null;
            }
            Matcher notes = NOTES.matcher(page);
            return new Update(Html.fromHtml(version.group(1), 0).toString().trim(), url,
                    notes.find() ? Html.fromHtml(notes.group(1), 0).toString().trim() : null);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Update update) {
        if (update == null) {
            listener.onFailed(3);
        } else if (update.a.equalsIgnoreCase("Varies with device")) {
            listener.onFailed(1);
        } else {
            listener.onSuccess(update);
        }
    }
}

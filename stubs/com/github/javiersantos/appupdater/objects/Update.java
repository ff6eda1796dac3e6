package com.github.javiersantos.appupdater.objects;

import java.net.URL;

/**
 * Stand-in for the updater library's found update: the latest version, its store page and its
 * release notes.
 */
public class Update {
    public final String a;
    public final URL b;
    public final String c;

    public Update(String latestVersion, URL url, String releaseNotes) {
        this.a = latestVersion;
        this.b = url;
        this.c = releaseNotes;
    }
}

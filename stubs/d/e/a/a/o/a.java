package d.e.a.a.o;

import java.net.URL;

/**
 * Stand-in for the updater library's found update: the latest version, its store page and its
 * release notes.
 */
public class a {
    public final String a;
    public final URL b;
    public final String c;

    public a(String latestVersion, URL url, String releaseNotes) {
        this.a = latestVersion;
        this.b = url;
        this.c = releaseNotes;
    }
}

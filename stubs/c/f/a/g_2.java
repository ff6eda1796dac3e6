package c.f.a;

/**
 * Stand-in for the helper that maps the updater's display types, numbered from 1 (1 dialog,
 * 2 snackbar, 3 notification), to their index from 0.
 */
public class g_2 {
    public static int i(int type) {
        return type - 1;
    }
}

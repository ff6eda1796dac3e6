package d.e.a.a.n;

/**
 * Stand-in for the updater library's listener: an error code, or the update that was found.
 */
public interface a {
    void a(int error);

    void b(d.e.a.a.o.a update);
}

package d.i.a.a;

/**
 * Stand-in for the rate-prompt library's dialog options.
 */
public class d_2 {
    /**
     * Whether the neutral (Later) button is shown.
     */
    public boolean a;
    public int b;
}

/*
 * Holds one constant table of 24 integers in ascending order. The class reads none of them itself.
 */
package d.d.a;

/**
 * The array reference is final but its elements are not, so code holding b_2.a can overwrite an
 * entry for every other reader.
 */
public final class b_2 {
    // attribute ids of a styleable declaration
    public static final int[] a = new int[]{
            16842766,
            2130968654,
            2130968655,
            2130968680,
            2130968942,
            2130968955,
            2130968988,
            2130968989,
            2130968995,
            2130968996,
            2130968997,
            2130968999,
            2130969003,
            2130969004,
            2130969005,
            2130969072,
            2130969083,
            2130969310,
            2130969424,
            2130969449,
            2130969470,
            2130969473,
            2130969479,
            2130969710
    };
}

package c.x;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Stand-in for the abstract base of the versioned-parcel field reader and writer c.x.b_2: the
 * three caches it shares with its sub-parcels, and the methods it implements.
 */
public abstract class a {
    public final ArrayMap<String, Method> a_4;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    public a(ArrayMap<String, Method> a_4, ArrayMap<String, Method> b, ArrayMap<String, Class> c) {
        this.a_4 = a_4;
        this.b = b;
        this.c = c;
    }

    /** Closes the field being written. */
    public abstract void a();

    /** A sub-parcel that reads and writes from the current position. */
    public abstract a b();

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    /** Moves to the field with this id; false when there is none. */
    public abstract boolean i(int fieldId);

    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    /** Starts the field with this id. */
    public abstract void p(int fieldId);

    public abstract void q(boolean value);

    public abstract void r(byte[] bytes);

    public abstract void s(CharSequence sequence);

    public abstract void t(int value);

    public abstract void u(Parcelable parcelable);

    public abstract void v(String value);
}

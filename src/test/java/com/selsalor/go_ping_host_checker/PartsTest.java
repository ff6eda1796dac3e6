package com.selsalor.go_ping_host_checker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Parcel;

import c.x.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void parcelFieldsAreReadBackByIdWithNestedSubParcels() {
        Parcel parcel = Parcel.obtain();
        b_2 writer = new b_2(parcel);
        writer.p(1);
        writer.t(42);
        writer.p(2);
        writer.v("text");
        writer.p(3);
        c.x.a sub = writer.b();
        sub.p(1);
        sub.r(new byte[]{7, 8});
        sub.p(2);
        sub.r(null);
        sub.a();
        writer.p(5);
        writer.q(true);
        writer.a();

        parcel.setDataPosition(0);
        b_2 reader = new b_2(parcel);
        assertTrue(reader.i(1));
        assertEquals(42, reader.j());
        assertTrue(reader.i(3));
        c.x.a subReader = reader.b();
        assertTrue(subReader.i(1));
        assertArrayEquals(new byte[]{7, 8}, subReader.g());
        assertTrue(subReader.i(2));
        assertNull(subReader.g());
        assertFalse("no field 4", reader.i(4));
        assertTrue(reader.i(5));
        assertTrue(reader.f());
        assertFalse("fields are read in id order", reader.i(2));
        parcel.recycle();
    }

    private static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 4);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonGradientHasFiveStopsTopToBottom() {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.setShaderFactory(new d.d.a.a(null, colors[0], colors[1], colors[2], colors[3], colors[4]));
        shape.setBounds(0, 0, 10, 1000);
        Bitmap bitmap = Bitmap.createBitmap(10, 1000, Bitmap.Config.ARGB_8888);
        shape.draw(new Canvas(bitmap));
        assertColor(colors[0], bitmap.getPixel(5, 0));
        assertColor(colors[1], bitmap.getPixel(5, 200));
        assertColor(colors[2], bitmap.getPixel(5, 500));
        assertColor(colors[3], bitmap.getPixel(5, 800));
        assertColor(colors[4], bitmap.getPixel(5, 999));
    }
}

/*
 * Builds a vertical gradient shader for a floating action button drawable. It spreads five colors
 * from top to bottom at fixed stops and recomputes them on every resize.
 */
package d.d.a;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import com.getbase.floatingactionbutton.FloatingActionButton;

public class a extends ShapeDrawable.ShaderFactory {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;

    public a(FloatingActionButton fab, int startColor, int centerStartColor, int centerColor,
             int centerEndColor, int endColor) {
        this.a = startColor;
        this.b = centerStartColor;
        this.c = centerColor;
        this.d = centerEndColor;
        this.e = endColor;
    }

    @Override
    public Shader resize(int width, int height) {
        // The gradient runs down the horizontal middle from y 0 to the height. With a height of
        // 100, a sits at y 0, b at 20, c at 50, d at 80 and e at 100. CLAMP repeats the end colors
        // past either end.
        return new LinearGradient(width / 2, 0, width / 2, height, new int[]{
                    a,
                    b,
                    c,
                    d,
                    e
                },
                new float[]{0, 0.2f, 0.5f, 0.8f, 1},
                Shader.TileMode.CLAMP);
    }
}

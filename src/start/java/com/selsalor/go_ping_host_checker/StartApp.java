package com.selsalor.go_ping_host_checker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the program, which ./start runs after starting the stand-in servers: launches
 * MainActivity under Robolectric, waits until Home shows the lookup's values, prints the title and
 * the Home fields, and writes a screenshot of the window to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final int[] LABELS = {R.string.label_local_ip_address, R.string.label_public_ip_address,
            R.string.label_country_name, R.string.label_country_code, R.string.label_city, R.string.label_isp,
            R.string.label_district, R.string.label_timezone_name};
    private static final int[] FIELDS = {R.id.local_ip_address, R.id.public_ip_address, R.id.country_name,
            R.id.country_code, R.id.city, R.id.isp, R.id.district, R.id.timezone_name};

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView timezone = activity.findViewById(R.id.timezone_name);
        String loading = activity.getString(R.string.label_loading);
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!loading.contentEquals(timezone.getText())) {
                break;
            }
        }
        // Lets the update check answer too.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getTitle());
        for (int i = 0; i < FIELDS.length; i++) {
            System.out.println(activity.getString(LABELS[i]) + ": " + ((TextView) activity.findViewById(FIELDS[i])).getText());
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}

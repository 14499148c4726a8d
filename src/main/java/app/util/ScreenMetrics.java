/*
 * Reads the default display's size in pixels once, in the constructor, and returns the stored
 * width and height.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenMetrics {

    public DisplayMetrics metrics;

    /**
     * The values are captured here only; later rotation or resizing is not reflected.
     */
    public ScreenMetrics(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();

        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
    }

    public int getHeight() {
        return metrics.heightPixels;
    }

    public int getWidth() {
        return metrics.widthPixels;
    }
}

/*
 * Holds a static WindowManager, which setWindowManager must set before getRealMetrics2 fills fresh
 * DisplayMetrics from the real metrics of its default display.
 */
package util2;

import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {
    private static WindowManager windowManager;

    public static DisplayMetrics getRealMetrics2() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public synchronized static void setWindowManager(WindowManager wm) {
        DisplayUtil.windowManager = wm;
    }
}

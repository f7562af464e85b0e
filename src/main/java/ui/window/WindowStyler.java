package ui.window;

import android.content.Context;
import android.view.Window;

/**
 * Applies and resets styling on a window.
 */
public interface WindowStyler {
    /**
     * Applies styling to the given window.
     *
     * @param window Window to apply style to.
     */
    void applyStyle(Window window, Context context);
    /**
     * Undoes what applyStyle set on the same window and context.
     */
    void resetStyle(Window window, Context context);
}

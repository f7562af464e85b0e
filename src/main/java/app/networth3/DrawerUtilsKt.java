/*
 * Closes a DrawerLayout's start-side drawer through a public helper that forwards to a private
 * one.
 */
package app.networth3;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerUtilsKt {
    /**
     * The receiver must not be null.
     */
    public static final void closeStartDrawer(DrawerLayout $this$closeStartDrawer) {
        closeDrawerAtStart($this$closeStartDrawer);
    }

    // 8388611 is Gravity.START
    private static final void closeDrawerAtStart(DrawerLayout $this$closeDrawerAtStart) {
        $this$closeDrawerAtStart.closeDrawer(8388611);
    }
}

/*
 * Reports whether the system accessibility service currently has touch exploration turned on, for
 * any caller holding a Context.
 */
package app.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {
    public AccessibilityUtils() {
    }

    public static boolean isTouchExplorationEnabled(Context context){
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am.isTouchExplorationEnabled();
    }
}

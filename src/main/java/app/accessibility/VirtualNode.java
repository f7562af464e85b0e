package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * One virtual view's node: wraps the platform AccessibilityNodeInfo that the providers hand on.
 */
public class VirtualNode {

    private final AccessibilityNodeInfo info;

    public VirtualNode(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public AccessibilityNodeInfo toNodeInfo() {
        return info;
    }

    public boolean performAction(int action, Bundle arguments) {
        return info.performAction(action, arguments);
    }
}

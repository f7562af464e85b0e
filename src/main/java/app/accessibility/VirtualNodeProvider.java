package app.accessibility;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the platform provider as an Object, so this class works on releases where
 * AccessibilityNodeProvider is absent.
 */
public class VirtualNodeProvider {

    private final Object provider;

    public Object getProvider() {
        return provider;
    }

    public VirtualNodeProvider() {
        // API 19 adds findFocus to the platform provider, and API 16 introduced the provider
        // itself. Below 16 there is none, and getProvider returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            provider = new Api19Provider(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            provider = new Api16Provider(this);
        } else {
            provider = null;
        }
    }

    /**
     * Wraps a provider that is already built instead of choosing one by API level.
     */
    public VirtualNodeProvider(Object provider) {
        this.provider = provider;
    }

    /**
     * Returns a {@link VirtualNode} for the provided virtual view id. The
     * default implementation always returns {@code null}.
     *
     * @param virtualViewId A virtual view identifier ID.
     * @return A {@link VirtualNode} for the provided virtual view ID.
     */
    public VirtualNode createNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * Finds virtual view nodes by text according to the provided {@code text}. The
     * default implementation always returns {@code null}.
     *
     * @param text        The searched text.
     * @param virtualViewId The id of the node from which to begin the search.
     * @return A list of node info.
     */
    public List<VirtualNode> findNodesByText(String text, int virtualViewId) {
        return null;
    }

    /**
     * Find the virtual view that currently has focus.
     *
     * @param focusType {@link android.view.accessibility.AccessibilityNodeInfo#FOCUS_INPUT}
     *                  or {@link android.view.accessibility.AccessibilityNodeInfo#FOCUS_ACCESSIBILITY}.
     * @return the node info of the focused view or null.
     */
    public VirtualNode findFocus2(int focusType) {
        return null;
    }

    /**
     * Performs the specified accessibility action on the virtual view. The
     * default implementation always returns {@code false}.
     *
     * @param virtualViewId The id of the virtual view on which to perform the action.
     * @param action        The accessibility action to perform or one of the ACTION_* constants.
     * @param arguments     The optional action arguments.
     * @return Whether the action was performed successfully.
     */
    public boolean performAction2(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Forwards platform callbacks to the host and converts each VirtualNode to an
     * AccessibilityNodeInfo.
     */
    static class Api16Provider extends AccessibilityNodeProvider {
        final VirtualNodeProvider host;

        Api16Provider(VirtualNodeProvider host) {
            this.host = host;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            VirtualNode info = host.createNodeInfo(virtualViewId);
            // A null node from the host is passed on as null without conversion.
            return (info == null) ? null : info.toNodeInfo();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text,
                                                                            int virtualViewId) {
            List<VirtualNode> infoList = host.findNodesByText(text, virtualViewId);
            // A null result stays null, while an empty list becomes an empty list.
            if (infoList == null) {
                return null;
            } else { // Convert virtual nodes to Android nodes.
                List<AccessibilityNodeInfo> output = new ArrayList<>();
                final int virtualFormNum = infoList.size();
                // The index loop keeps the output in the same order as the host's list.
                for (int i = 0; i < virtualFormNum; i++) {
                    output.add(infoList.get(i).toNodeInfo());
                }
                return output;
            }
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return host.performAction2(virtualViewId, action, arguments);
        }
    }

    /**
     * Used only from API 19, where the platform class has findFocus to override.
     */
    static class Api19Provider extends Api16Provider {

        Api19Provider(VirtualNodeProvider host) {
            super(host);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focusType) {
            VirtualNode info = host.findFocus2(focusType);
            return (info == null) ? null : info.toNodeInfo();
        }
    }


}

/*
 * A clickable text span that, when clicked, forwards an action request to its VirtualNode for one
 * virtual view, tagging the request with its own span id so the node can tell which span fired.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A {@link android.text.style.ClickableSpan} that performs an action on a {@link
 * VirtualNode}.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {

    private final int spanId;
    private final VirtualNode host;
    private final int virtualViewId;

    public AccessibilityClickableSpan(int spanId, VirtualNode host, int virtualViewId) {
        this.spanId = spanId;
        this.host = host;
        this.virtualViewId = virtualViewId;
    }

    @Override
    public void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The span id travels under this fixed key, so the receiving node must read the same key
        // to identify the span.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.performAction(virtualViewId, arguments);
    }
}

/*
 * Holds the expanded flag and a component id hint for an Expandable view, and saves and restores
 * both through a Bundle. After a restore that leaves the view expanded, it tells an enclosing
 * CoordinatorLayout that the views depending on this one have changed.
 */
package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper {
    private boolean expanded = false;
    private int expandedComponentIdHint = 0;
    private final View view;

    public ExpandableHelper(Expandable expandable) {
        // The cast throws ClassCastException if the Expandable is not a View.
        view = (View) expandable;
    }

    private void notifyCoordinator() {
        ViewParent viewParent = this.view.getParent();
        // Only a direct CoordinatorLayout parent is notified; any other parent is ignored.
        if (viewParent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) viewParent).dispatchDependentViewsChanged(this.view);
        }
    }

    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void onRestoreState(Bundle bundle) {
        // These keys must match those written in onSaveState. Missing keys fall back to false and
        // 0, so an empty Bundle resets both fields.
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            notifyCoordinator();
        }
    }

    public Bundle onSaveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}

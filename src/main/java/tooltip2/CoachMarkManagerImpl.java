/*
 * Visits the views under a parent view group.
 */
package tooltip2;

import android.view.ViewGroup;

public interface CoachMarkManagerImpl {
    void visit(ViewGroup parentViewGroup);
}

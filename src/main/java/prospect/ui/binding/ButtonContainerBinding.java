/*
 * Wraps a view expected to be a LinearLayout; bind makes no child lookups and only checks for null
 * and casts.
 */
package prospect.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class ButtonContainerBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayout root;

    private ButtonContainerBinding(LinearLayout root) {
        this.root = root;
    }

    public static ButtonContainerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new ButtonContainerBinding((LinearLayout) rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

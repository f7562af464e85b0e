/*
 * Binds a paperless setting row, a ConstraintLayout root with a setting label and a status
 * TextView, from a view the caller has already inflated.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class PaperlessSettingBinding implements ViewBinding {
    public final TextView paperlessSetting;
    public final TextView paperlessStatus;
    private final ConstraintLayout root;

    private PaperlessSettingBinding(ConstraintLayout root, TextView paperlessSetting, TextView paperlessStatus) {
        this.root = root;
        this.paperlessSetting = paperlessSetting;
        this.paperlessStatus = paperlessStatus;
    }

    public static PaperlessSettingBinding bind(View view) {
        int id = R.id.paperless_setting;
        // paperless_setting is looked up first, so when both views are missing the error names it
        // rather than paperless_status.
        TextView paperlessSetting = (TextView) ViewBindings.findChildViewById(view, id);
        if (paperlessSetting != null) {
            id = R.id.paperless_status;
            TextView paperlessStatus = (TextView) ViewBindings.findChildViewById(view, id);
            if (paperlessStatus != null) {
                // A root that is not a ConstraintLayout fails with ClassCastException here, after
                // both lookups have succeeded.
                return new PaperlessSettingBinding((ConstraintLayout) view, paperlessSetting, paperlessStatus);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

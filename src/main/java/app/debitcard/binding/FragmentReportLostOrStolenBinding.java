/*
 * Binds the lost-or-stolen screen. inflate builds the ScrollView-rooted layout, and bind looks up
 * two text views and the lock button by id. A missing view makes bind throw, so once it returns,
 * none of the public fields is null.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * Binding for the report lost or stolen card screen.
 */
public final class FragmentReportLostOrStolenBinding implements ViewBinding {
    private final ScrollView rootView;

    public final TextView securityImportant;

    public final TextView reportLostCallUs;

    public final Button buttonLockCard;

    private FragmentReportLostOrStolenBinding(ScrollView rootView, TextView securityImportant, TextView reportLostCallUs, Button buttonLockCard) {
        this.rootView = rootView;
        this.securityImportant = securityImportant;
        this.reportLostCallUs = reportLostCallUs;
        this.buttonLockCard = buttonLockCard;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportLostOrStolenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportLostOrStolenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and the view is added to it just when asked. If
        // attachToParent is true and the parent is null, addView throws.
        View root = inflater.inflate(R.layout.fragment_report_lost_or_stolen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportLostOrStolenBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a view is missing it still holds that
        // view's id. For example, if security_important is found but report_lost_call_us is not,
        // the message names report_lost_call_us. The button is not looked up in that case.
        int id = R.id.security_important;
        TextView securityImportant = ViewBindings.findChildViewById(rootView, id);
        if (securityImportant != null) {
            id = R.id.report_lost_call_us;
            TextView reportLostCallUs = ViewBindings.findChildViewById(rootView, id);
            if (reportLostCallUs != null) {
                id = R.id.button_lock_card;
                Button buttonLockCard = ViewBindings.findChildViewById(rootView, id);
                if (buttonLockCard != null) {
                    // The cast throws ClassCastException if the layout root is not a ScrollView.
                    return new FragmentReportLostOrStolenBinding((ScrollView) rootView, securityImportant, reportLostCallUs, buttonLockCard);
                }
            }
        }
        // Reached only when one of the three lookups returned null. getResourceName turns the id
        // left in id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

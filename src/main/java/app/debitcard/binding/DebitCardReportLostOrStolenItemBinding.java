/*
 * Binds the report-lost-or-stolen item layout, keeping its root and its single text view, found
 * once when binding.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * Binding for the report-lost-or-stolen row of the card details.
 */
public final class DebitCardReportLostOrStolenItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView text;

    private DebitCardReportLostOrStolenItemBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardReportLostOrStolenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The item is inflated detached so parent only shapes its layout parameters; it is added
        // afterwards on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.debit_card_report_lost_or_stolen_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardReportLostOrStolenItemBinding bind(@NonNull View rootView) {
        // The text view must exist below the root under the text id; otherwise bind throws a
        // NullPointerException naming that resource.
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
        }
        // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
        return new DebitCardReportLostOrStolenItemBinding((LinearLayout) rootView, text);
    }
}

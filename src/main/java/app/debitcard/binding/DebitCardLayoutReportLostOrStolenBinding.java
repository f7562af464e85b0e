/*
 * Gives typed access to the report-lost row of an inflated layout: the root and its one text view,
 * looked up once.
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
 * Binding for the report-lost row of the card details.
 */
public final class DebitCardLayoutReportLostOrStolenBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView reportLostText;

    private DebitCardLayoutReportLostOrStolenBinding(LinearLayout rootView, TextView reportLostText) {
        this.rootView = rootView;
        this.reportLostText = reportLostText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardLayoutReportLostOrStolenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached, with parent used only for layout parameters, and it is
        // added to parent after inflation when attachToParent is set; that case needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.debit_card_layout_report_lost_or_stolen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardLayoutReportLostOrStolenBinding bind(@NonNull View rootView) {
        // A missing report_lost_text view below the root makes bind throw, with the id's full
        // resource name in the message.
        TextView reportLostText = ViewBindings.findChildViewById(rootView, R.id.report_lost_text);
        if (reportLostText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.report_lost_text)));
        }
        // This needs a LinearLayout root; any other root type throws ClassCastException here.
        return new DebitCardLayoutReportLostOrStolenBinding((LinearLayout) rootView, reportLostText);
    }
}

/*
 * Binds the lost-or-stolen row, a ConstraintLayout that holds a text view and a plain View. Both
 * children must be present for bind to succeed, but only the text view is exposed, as
 * reportLostText. inflate builds the tree from listitem_card_details_report_lost_or_stolen and
 * passes it to bind, and getRoot returns the ConstraintLayout.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class CardDetailsReportLostOrStolenBinding implements ViewBinding {
    public final TextView reportLostText;
    private final ConstraintLayout root;

    /**
     * Receives the plain View so that bind can pass everything it checked, and stores only root
     * and the text view.
     */
    private CardDetailsReportLostOrStolenBinding(final ConstraintLayout root, final TextView textViewCardDetailsReportLost,
            @SuppressWarnings("unused") final View viewCardDetailsReportLost) {
        this.root = root;
        reportLostText = textViewCardDetailsReportLost;
    }

    @NonNull
    public static CardDetailsReportLostOrStolenBinding bind(@NonNull final View rootView) {
        // Checked first, so a layout missing both children reports
        // text_view_card_details_report_lost.
        final TextView textViewCardDetailsReportLost = ViewBindings.findChildViewById(rootView, R.id.text_view_card_details_report_lost);

        if (textViewCardDetailsReportLost == null) {
            throw new NullPointerException(missingId(rootView, R.id.text_view_card_details_report_lost));
        }

        // Looked up as a plain View, so a view of any type with this ID passes the check.
        final View viewCardDetailsReportLost = ViewBindings.findChildViewById(rootView, R.id.view_card_details_report_lost);

        if (viewCardDetailsReportLost == null) {
            throw new NullPointerException(missingId(rootView, R.id.view_card_details_report_lost));
        }

        // The root cast runs only after both children have been found.
        return new CardDetailsReportLostOrStolenBinding((ConstraintLayout) rootView, textViewCardDetailsReportLost, viewCardDetailsReportLost);
    }

    @NonNull
    public static CardDetailsReportLostOrStolenBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent supplies layout params but attaching is left to the check below.
        final View root = inflater.inflate(R.layout.listitem_card_details_report_lost_or_stolen, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private static String missingId(final View rootView, final int id) {
        // Builds the exception text from the resource name of the missing ID.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    }
}

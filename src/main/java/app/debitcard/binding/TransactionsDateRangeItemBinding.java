/*
 * Binds the date-range row of the transactions screen, from listitem_transactions_date_range. The
 * row holds start and end date inputs and their text input layouts, plus two texts. inflate
 * creates the view tree and passes its root to bind. bind looks up six children in a fixed order:
 * end edit text, start edit text, end layout, start layout, the select text, then the show-only
 * text. Any missing child makes bind throw a NullPointerException naming the first absent id. On
 * success the binding exposes five views and getRoot returns the ConstraintLayout root.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The type Transactions date range item binding.
 */
public final class TransactionsDateRangeItemBinding implements ViewBinding {
    /**
     * The row's ConstraintLayout root; the five public fields below are children found under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The End date edit text.
     */
    @NonNull
    public final TextInputEditText endDateEditText;

    /**
     * The Start date edit text.
     */
    @NonNull
    public final TextInputEditText startDateEditText;

    /**
     * The End date layout.
     */
    @NonNull
    public final TextInputLayout endDateLayout;

    /**
     * The Start date layout.
     */
    @NonNull
    public final TextInputLayout startDateLayout;

    /**
     * The Select text view.
     */
    @NonNull
    public final TextView selectTextView;


    /**
     * Takes all six found views in lookup order and stores every one except the show-only text.
     */
    private TransactionsDateRangeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText endDateEditText,
                                             @NonNull TextInputEditText startDateEditText,
                                             @NonNull TextInputLayout endDateLayout,
                                             @NonNull TextInputLayout startDateLayout,
                                             @NonNull TextView selectTextView,
                                             @NonNull TextView showOnlyTextView) {
        this.rootView = rootView;
        this.endDateEditText = endDateEditText;
        this.startDateEditText = startDateEditText;
        this.endDateLayout = endDateLayout;
        this.startDateLayout = startDateLayout;
        this.selectTextView = selectTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionsDateRangeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but does not attach, so the flag check
        // below controls attaching.
        View root = inflater.inflate(R.layout.listitem_transactions_date_range, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionsDateRangeItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            // The end-date edit text is looked up before the start one. With both missing, the
            // error names the end field.
            id = R.id.text_input_edit_text_transactions_end;
            TextInputEditText endDateEditText = ViewBindings.findChildViewById(rootView, id);
            if (endDateEditText == null) {
                break missingId;
            }

            id = R.id.text_input_edit_text_transactions_start;
            TextInputEditText startDateEditText = ViewBindings.findChildViewById(rootView, id);
            if (startDateEditText == null) {
                break missingId;
            }

            // The text input layouts are looked up after both edit texts, so a missing edit text
            // is reported ahead of a missing layout.
            id = R.id.text_input_transactions_more_end_date;
            TextInputLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (endDateLayout == null) {
                break missingId;
            }

            id = R.id.text_input_transactions_more_start_date;
            TextInputLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (startDateLayout == null) {
                break missingId;
            }

            // This text is looked up after all four date fields, so the error names it only when
            // those four are present.
            id = R.id.text_view_transaction_more_select;
            TextView selectTextView = ViewBindings.findChildViewById(rootView, id);
            if (selectTextView == null) {
                break missingId;
            }

            id = R.id.text_view_transaction_more_show_only;
            // The last required id. The show-only text must exist for bind to succeed, though the
            // binding keeps no field for it.
            TextView showOnlyTextView = ViewBindings.findChildViewById(rootView, id);
            if (showOnlyTextView == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order exactly. Swapping
            // the two edit texts would compile, since both are TextInputEditText, but would bind
            // the wrong fields.
            return new TransactionsDateRangeItemBinding((ConstraintLayout) rootView, endDateEditText,
                    startDateEditText, endDateLayout, startDateLayout, selectTextView, showOnlyTextView);
        }
        // The int id left by the failed lookup becomes a resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the transaction-amount-limits fragment, whose layout root is a ScrollView. inflate builds
 * fragment_transaction_amount_limits and passes the root to bind. bind walks twelve child ids in a
 * fixed order: the amount entry, a group, three dividers, a switch, the input layout and five
 * texts. Each divider view found is wrapped by DividerBinding.bind before the next lookup. If any
 * id is absent, bind throws a NullPointerException naming it. Otherwise it hands everything to the
 * constructor, which keeps the root, edit text, group, switch, input layout and
 * special-circumstances text as fields.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import divider.DividerBinding;

/**
 * The type Transaction amount limits fragment binding.
 */
public final class TransactionAmountLimitsFragmentBinding implements ViewBinding {
    /**
     * The root is the fragment's ScrollView, returned by getRoot for the caller to install as the
     * fragment's view.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The Amount edit text.
     */
    @NonNull
    public final TextInputEditText amountEditText;

    /**
     * The Limits group.
     */
    @NonNull
    public final Group limitsGroup;

    /**
     * The Amount switch.
     */
    @NonNull
    public final SwitchCompat amountSwitch;

    /**
     * The Amount layout.
     */
    @NonNull
    public final TextInputLayout amountLayout;

    /**
     * The Special circumstances text.
     */
    @NonNull
    public final TextView specialCircumstancesText;


    /**
     * Takes the root plus every view and divider binding that bind produced, in lookup order, and
     * copies five of them into public fields.
     */
    private TransactionAmountLimitsFragmentBinding(@NonNull ScrollView rootView,
                                                   @NonNull TextInputEditText amountEditText,
                                                   @NonNull Group limitsGroup,
                                                   @NonNull DividerBinding dividerBelowAmountLimit,
                                                   @NonNull DividerBinding dividerBelowControl,
                                                   @NonNull DividerBinding dividerBelowTitle,
                                                   @NonNull SwitchCompat amountSwitch,
                                                   @NonNull TextInputLayout amountLayout,
                                                   @NonNull TextView transactionAmount5000LimitText,
                                                   @NonNull TextView transactionAmountAmountLimitText,
                                                   @NonNull TextView transactionAmountControlText,
                                                   @NonNull TextView transactionAmountLimit90DaysText,
                                                   @NonNull TextView specialCircumstancesText,
                                                   @NonNull TextView transactionAmountTitleText) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.limitsGroup = limitsGroup;
        this.amountSwitch = amountSwitch;
        this.amountLayout = amountLayout;
        this.specialCircumstancesText = specialCircumstancesText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionAmountLimitsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionAmountLimitsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving the parent lets attaching depend only on the flag; a
        // true flag with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.fragment_transaction_amount_limits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionAmountLimitsFragmentBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            // This is the first lookup, so a layout with several ids missing reports this one when
            // it is among them.
            id = R.id.edit_text_amount_entry;
            TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
            if (amountEditText == null) {
                break missingId;
            }

            id = R.id.group_warning;
            // The group is found like any other child. The field name and the id differ, but the
            // lookup uses the id shown.
            Group limitsGroup = ViewBindings.findChildViewById(rootView, id);
            if (limitsGroup == null) {
                break missingId;
            }

            id = R.id.list_divider_below_amount_limit;
            View dividerBelowAmountLimit = ViewBindings.findChildViewById(rootView, id);
            if (dividerBelowAmountLimit == null) {
                break missingId;
            }
            // DividerBinding.bind is called only after the divider view is found, so a missing
            // divider is reported through the common error path rather than reaching it.
            DividerBinding dividerBinding2 = DividerBinding.bind(dividerBelowAmountLimit);

            id = R.id.list_divider_below_control;
            View dividerBelowControl = ViewBindings.findChildViewById(rootView, id);
            if (dividerBelowControl == null) {
                break missingId;
            }
            // The three divider lookups share one pattern: find the view, stop on null, then wrap
            // it.
            DividerBinding dividerBinding3 = DividerBinding.bind(dividerBelowControl);

            id = R.id.list_divider_below_title;
            View dividerBelowTitle = ViewBindings.findChildViewById(rootView, id);
            if (dividerBelowTitle == null) {
                break missingId;
            }
            DividerBinding dividerBinding4 = DividerBinding.bind(dividerBelowTitle);

            id = R.id.switch_transaction_amount_selected;
            // The switch is looked up only after all three dividers, so a missing divider hides a
            // missing switch in the error.
            SwitchCompat amountSwitch = ViewBindings.findChildViewById(rootView, id);
            if (amountSwitch == null) {
                break missingId;
            }

            id = R.id.text_input_layout_amount_entry;
            // The layout holding the edit text is looked up on its own id, separately from the
            // edit text found first.
            TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountLayout == null) {
                break missingId;
            }

            id = R.id.text_view_transaction_amount_5000_limit;
            // The next four texts are required for the lookup to succeed, even though the
            // constructor keeps none of them as fields.
            TextView transactionAmount5000LimitText = ViewBindings.findChildViewById(rootView, id);
            if (transactionAmount5000LimitText == null) {
                break missingId;
            }

            id = R.id.text_view_transaction_amount_amount_limit;
            TextView transactionAmountAmountLimitText = ViewBindings.findChildViewById(rootView, id);
            if (transactionAmountAmountLimitText == null) {
                break missingId;
            }

            id = R.id.text_view_transaction_amount_control;
            TextView transactionAmountControlText = ViewBindings.findChildViewById(rootView, id);
            if (transactionAmountControlText == null) {
                break missingId;
            }

            id = R.id.text_view_transaction_amount_limit_90_days;
            TextView transactionAmountLimit90DaysText = ViewBindings.findChildViewById(rootView, id);
            if (transactionAmountLimit90DaysText == null) {
                break missingId;
            }

            id = R.id.text_view_transaction_amount_limit_special_circumstances;
            // Of the six text and title views looked up, only this one is kept as a public field.
            TextView specialCircumstancesText = ViewBindings.findChildViewById(rootView, id);
            if (specialCircumstancesText == null) {
                break missingId;
            }

            id = R.id.text_view_transaction_amount_title;
            // This is the last required id. A layout missing only the title reports this id after
            // all the earlier lookups pass.
            TextView transactionAmountTitleText = ViewBindings.findChildViewById(rootView, id);
            if (transactionAmountTitleText == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. The root must be a
            // ScrollView or the cast throws a ClassCastException.
            return new TransactionAmountLimitsFragmentBinding((ScrollView) rootView, amountEditText,
                    limitsGroup, dividerBinding2, dividerBinding3, dividerBinding4, amountSwitch,
                    amountLayout, transactionAmount5000LimitText, transactionAmountAmountLimitText,
                    transactionAmountControlText, transactionAmountLimit90DaysText,
                    specialCircumstancesText, transactionAmountTitleText);
        }
        // The int id holds whichever lookup failed, and getResourceName turns it into the name
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the manual-entry layout, rooted at a NestedScrollView, holding two text inputs, three
 * description texts, a continue button and an included balance-item view. inflate builds the tree
 * from R.layout.stk_fragment_manual_entry and passes the root to bind. bind finds every required
 * descendant in a fixed order and wraps the included view in a BalanceItemBinding. It throws on
 * the first missing id rather than returning a partly filled object.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.velrerio.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding-equivalent POJO for
 * {@code res/layout/stk_fragment_manual_entry.xml}.
 */
public final class ManualEntryBinding implements ViewBinding {

    /**
     * Root view as passed to bind, cast to NestedScrollView.
     */
    @NonNull private final NestedScrollView rootView;

    @NonNull public final TextInputEditText accountNumberInput;
    @NonNull public final Button continueButton;
    /**
     * A nested binding over the view with id manual_account. Its inner views are reached through
     * this object, not through fields here.
     */
    @NonNull public final BalanceItemBinding manualAccount;
    /**
     * The three description fields map one-to-one to me_desc_1, me_desc_2 and me_desc_3.
     */
    @NonNull public final TextView meDesc1;
    @NonNull public final TextView meDesc2;
    @NonNull public final TextView meDesc3;
    @NonNull public final TextInputEditText routingNumberInput;

    /**
     * Every argument is stored, and only bind calls this constructor, after all lookups have
     * succeeded.
     */
    private ManualEntryBinding(
            @NonNull NestedScrollView rootView,
            @NonNull TextInputEditText accountNumberInput,
            @NonNull Button continueButton,
            @NonNull BalanceItemBinding manualAccount,
            @NonNull TextView meDesc1,
            @NonNull TextView meDesc2,
            @NonNull TextView meDesc3,
            @NonNull TextInputEditText routingNumberInput) {
        this.rootView = rootView;
        this.accountNumberInput = accountNumberInput;
        this.continueButton = continueButton;
        this.manualAccount = manualAccount;
        this.meDesc1 = meDesc1;
        this.meDesc2 = meDesc2;
        this.meDesc3 = meDesc3;
        this.routingNumberInput = routingNumberInput;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ManualEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManualEntryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the layout root, not the parent, is passed on to bind.
        View root = inflater.inflate(R.layout.stk_fragment_manual_entry, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManualEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The field name accountNumberInput is backed by id account_number, and
            // routingNumberInput by routing_number.
            id = R.id.account_number;
            TextInputEditText accountNumberInput =
                    ViewBindings.findChildViewById(rootView, id);
            if (accountNumberInput == null) break missingId;

            id = R.id.btn_continue;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) break missingId;

            id = R.id.manual_account;
            View manualAccountView = ViewBindings.findChildViewById(rootView, id);
            // Only the included view's presence is tested here. Any checks inside it belong to
            // BalanceItemBinding.bind.
            if (manualAccountView == null) break missingId;
            BalanceItemBinding manualAccount =
                    BalanceItemBinding.bind(manualAccountView);

            id = R.id.me_desc_1;
            TextView meDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (meDesc1 == null) break missingId;

            id = R.id.me_desc_2;
            TextView meDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (meDesc2 == null) break missingId;

            id = R.id.me_desc_3;
            TextView meDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (meDesc3 == null) break missingId;

            id = R.id.routing_number;
            TextInputEditText routingNumberInput =
                    ViewBindings.findChildViewById(rootView, id);
            if (routingNumberInput == null) break missingId;

            // A root of any type other than NestedScrollView fails here with ClassCastException,
            // after every lookup has passed.
            return new ManualEntryBinding(
                    (NestedScrollView) rootView,
                    accountNumberInput,
                    continueButton,
                    manualAccount,
                    meDesc1,
                    meDesc2,
                    meDesc3,
                    routingNumberInput);
        }
        // For example, if me_desc_2 is missing, the lookup of me_desc_1 has already passed and id
        // is R.id.me_desc_2. The thrown message then ends with the name in package:id/me_desc_2
        // form.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}

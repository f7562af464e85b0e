/*
 * Binds one account row of the order-card flow: a ConstraintLayout with an arrow image, a colour
 * View, account-type and balance texts, a placeholder text and a ConstraintLayout Group. bind
 * looks up all six children in declaration order, stops on the first absent ID, and exposes each
 * child as a public field. inflate builds the tree from listitem_order_card_account_item, and
 * getRoot returns the ConstraintLayout.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class OrderCardAccountItemBinding implements ViewBinding {
    public final ImageView accountArrowImage;
    /**
     * Typed as a plain View, so callers can only use View methods such as background changes on it
     * without a cast.
     */
    public final View accountColor;
    public final TextView accountTypeLabel;
    /**
     * A Group is a ConstraintLayout helper whose visibility is applied to every view it
     * references; the layout decides which views those are.
     */
    public final Group accountsItemsGroup;
    public final TextView availableBalanceValue;
    /**
     * Stored alongside the account details, so callers can switch between the placeholder and the
     * account views through these fields.
     */
    public final TextView selectAccountPlaceholder;
    /**
     * Private; callers reach the row's root only through getRoot.
     */
    private final ConstraintLayout root;

    private OrderCardAccountItemBinding(final ConstraintLayout root, final ImageView accountArrowImage, final View accountColor,
            final TextView accountTypeLabel, final Group accountsItemsGroup, final TextView availableBalanceValue, final TextView selectAccountPlaceholder) {
        this.root = root;
        this.accountArrowImage = accountArrowImage;
        this.accountColor = accountColor;
        this.accountTypeLabel = accountTypeLabel;
        this.accountsItemsGroup = accountsItemsGroup;
        this.availableBalanceValue = availableBalanceValue;
        this.selectAccountPlaceholder = selectAccountPlaceholder;
    }

    @NonNull
    public static OrderCardAccountItemBinding bind(@NonNull final View rootView) {
        // Each child is checked right after its lookup, so the order here decides which ID the
        // exception names when several are absent.
        final ImageView accountArrowImage = ViewBindings.findChildViewById(rootView, R.id.account_arrow_image);

        if (accountArrowImage == null) {
            throw new NullPointerException(missingId(rootView, R.id.account_arrow_image));
        }

        final View accountColor = ViewBindings.findChildViewById(rootView, R.id.account_color);

        if (accountColor == null) {
            throw new NullPointerException(missingId(rootView, R.id.account_color));
        }

        // The field drops the _textview suffix of the resource ID; the exception message reports
        // the full resource name, not the field name.
        final TextView accountTypeLabel = ViewBindings.findChildViewById(rootView, R.id.account_type_label_textview);

        if (accountTypeLabel == null) {
            throw new NullPointerException(missingId(rootView, R.id.account_type_label_textview));
        }

        // The Group is found by ID like any view; a layout without it fails bind even though it
        // has no content of its own.
        final Group accountsItemsGroup = ViewBindings.findChildViewById(rootView, R.id.accounts_items_group);

        if (accountsItemsGroup == null) {
            throw new NullPointerException(missingId(rootView, R.id.accounts_items_group));
        }

        final TextView availableBalanceValue = ViewBindings.findChildViewById(rootView, R.id.available_balance_value_textview);

        if (availableBalanceValue == null) {
            throw new NullPointerException(missingId(rootView, R.id.available_balance_value_textview));
        }

        final TextView selectAccountPlaceholder = ViewBindings.findChildViewById(rootView, R.id.select_account_placeholder);

        if (selectAccountPlaceholder == null) {
            throw new NullPointerException(missingId(rootView, R.id.select_account_placeholder));
        }

        // Arguments follow the constructor's order; swapping two TextView arguments would still
        // compile but would bind the wrong views.
        return new OrderCardAccountItemBinding((ConstraintLayout) rootView, accountArrowImage, accountColor, accountTypeLabel, accountsItemsGroup,
                availableBalanceValue, selectAccountPlaceholder);
    }

    @NonNull
    public static OrderCardAccountItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies layout params; attachment waits for the check below.
        final View root = inflater.inflate(R.layout.listitem_order_card_account_item, parent, false);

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
        // Builds the text of the NullPointerException thrown by bind.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    }
}

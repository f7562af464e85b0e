/*
 * Holds the account-eligibility item, whose root is a single TextView, and exposes it both as
 * textView and through getRoot. inflate builds it from
 * listitem_order_card_accounts_eligibility_item and hands it to bind. bind wraps it without
 * looking up any child.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

import java.util.Objects;

public final class OrderCardAccountsEligibilityItemBinding implements ViewBinding {
    public final TextView textView;
    private final TextView root;

    private OrderCardAccountsEligibilityItemBinding(final TextView root, final TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static OrderCardAccountsEligibilityItemBinding bind(@NonNull final View rootView) {
        // A null rootView fails fast here, with "rootView" as the message.
        Objects.requireNonNull(rootView, "rootView");

        // The root is the only view, so the cast throws ClassCastException if the layout root is
        // not a TextView.
        final TextView textView = (TextView) rootView;

        return new OrderCardAccountsEligibilityItemBinding(textView, textView);
    }

    @NonNull
    public static OrderCardAccountsEligibilityItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Parent gives layout params only; the explicit addView below handles attaching.
        final View root = inflater.inflate(R.layout.listitem_order_card_accounts_eligibility_item, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return root;
    }
}

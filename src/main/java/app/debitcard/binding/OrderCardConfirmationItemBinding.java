/*
 * Holds the order-confirmation item, whose root is a single TextView. Unlike the other single-view
 * holders here, it has no textView field, so the text can be reached only through getRoot. inflate
 * builds the view from listitem_order_card_confirmation_item and passes it to bind.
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

public final class OrderCardConfirmationItemBinding implements ViewBinding {
    private final TextView root;

    /**
     * The second argument is the same TextView as root and is not stored.
     */
    private OrderCardConfirmationItemBinding(final TextView root, final TextView orderDebitCardConfirmation) {
        this.root = root;
    }

    @NonNull
    public static OrderCardConfirmationItemBinding bind(@NonNull final View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");

        // A root that is not a TextView throws ClassCastException here.
        final TextView textView = (TextView) rootView;

        return new OrderCardConfirmationItemBinding(textView, textView);
    }

    @NonNull
    public static OrderCardConfirmationItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching; addView below runs only when attachToParent is true.
        final View root = inflater.inflate(R.layout.listitem_order_card_confirmation_item, parent, false);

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

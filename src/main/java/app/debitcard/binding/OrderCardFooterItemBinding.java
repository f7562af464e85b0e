/*
 * Holds the order-card footer item, whose root is a single TextView. It has no textView field, so
 * callers reach the text through getRoot. inflate builds the view from
 * listitem_order_card_footer_item and passes it to bind.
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

public final class OrderCardFooterItemBinding implements ViewBinding {
    private final TextView root;

    /**
     * Only root is stored; the second argument is the same view.
     */
    private OrderCardFooterItemBinding(final TextView root, final TextView orderDebitCardFooter) {
        this.root = root;
    }

    @NonNull
    public static OrderCardFooterItemBinding bind(@NonNull final View rootView) {
        // Rejects a null rootView with the message "rootView" before casting.
        Objects.requireNonNull(rootView, "rootView");

        // The cast fails with ClassCastException if the layout root is not a TextView.
        final TextView textView = (TextView) rootView;

        return new OrderCardFooterItemBinding(textView, textView);
    }

    @NonNull
    public static OrderCardFooterItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Parent supplies layout params only; attaching is separate and optional.
        final View root = inflater.inflate(R.layout.listitem_order_card_footer_item, parent, false);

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

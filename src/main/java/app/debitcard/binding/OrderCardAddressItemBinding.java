/*
 * Binds the mailing-address row of the order-card flow, a ConstraintLayout holding an update
 * button, the address text and a text shown when no address is available. bind requires all three
 * children, checked in that order, and exposes each one as a field. inflate builds the tree from
 * listitem_order_card_address_item, and getRoot returns the ConstraintLayout.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class OrderCardAddressItemBinding implements ViewBinding {
    public final Button updateAddressButton;
    public final TextView mailingAddress;
    /**
     * A separate view from mailingAddress; callers choose between them through these two fields.
     */
    public final TextView mailingAddressUnavailable;
    private final ConstraintLayout root;

    /**
     * Parameter names follow the layout IDs; the button is stored as updateAddressButton and the
     * two texts keep their field names.
     */
    private OrderCardAddressItemBinding(final ConstraintLayout root, final Button buttonUpdateAddress, final TextView textMailingAddress,
            final TextView textMailingAddressUnavailable) {
        this.root = root;
        updateAddressButton = buttonUpdateAddress;
        this.mailingAddress = textMailingAddress;
        this.mailingAddressUnavailable = textMailingAddressUnavailable;
    }

    @NonNull
    public static OrderCardAddressItemBinding bind(@NonNull final View rootView) {
        // Checked first, so a layout missing the button and both texts reports only
        // button_update_address.
        final Button buttonUpdateAddress = ViewBindings.findChildViewById(rootView, R.id.button_update_address);

        if (buttonUpdateAddress == null) {
            throw new NullPointerException(missingId(rootView, R.id.button_update_address));
        }

        final TextView textMailingAddress = ViewBindings.findChildViewById(rootView, R.id.text_mailing_address);

        if (textMailingAddress == null) {
            throw new NullPointerException(missingId(rootView, R.id.text_mailing_address));
        }

        // Found and checked like the address text; both texts must exist even if only one of them
        // is shown.
        final TextView textMailingAddressUnavailable = ViewBindings.findChildViewById(rootView, R.id.text_mailing_address_unavailable);

        if (textMailingAddressUnavailable == null) {
            throw new NullPointerException(missingId(rootView, R.id.text_mailing_address_unavailable));
        }

        // The root is cast only after every child lookup has succeeded.
        return new OrderCardAddressItemBinding((ConstraintLayout) rootView, buttonUpdateAddress, textMailingAddress, textMailingAddressUnavailable);
    }

    @NonNull
    public static OrderCardAddressItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is used for layout params; the row is attached below only on request.
        final View root = inflater.inflate(R.layout.listitem_order_card_address_item, parent, false);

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
        // Formats the missing ID for the exception message.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    }
}

/*
 * Binds the order-card button row, a ConstraintLayout with a call-us button and a submit-order
 * button, and exposes both. bind checks call-us first and then submit-order, and throws on the
 * first one missing. inflate builds the tree from listitem_order_card_buttons_item, and getRoot
 * returns the ConstraintLayout.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class OrderCardButtonsItemBinding implements ViewBinding {
    public final Button callUsButton;
    public final Button submitOrderButton;
    private final ConstraintLayout root;

    /**
     * The parameters are named after the layout IDs and are stored under the field names
     * callUsButton and submitOrderButton.
     */
    private OrderCardButtonsItemBinding(final ConstraintLayout root, final Button buttonCallUs, final Button buttonSubmitOrder) {
        this.root = root;
        callUsButton = buttonCallUs;
        submitOrderButton = buttonSubmitOrder;
    }

    @NonNull
    public static OrderCardButtonsItemBinding bind(@NonNull final View rootView) {
        final Button buttonCallUs = ViewBindings.findChildViewById(rootView, R.id.button_call_us);

        if (buttonCallUs == null) {
            throw new NullPointerException(missingId(rootView, R.id.button_call_us));
        }

        // Reached only if the call-us button was found; both buttons must be present.
        final Button buttonSubmitOrder = ViewBindings.findChildViewById(rootView, R.id.button_submit_order);

        if (buttonSubmitOrder == null) {
            throw new NullPointerException(missingId(rootView, R.id.button_submit_order));
        }

        // The cast to ConstraintLayout follows both lookups.
        return new OrderCardButtonsItemBinding((ConstraintLayout) rootView, buttonCallUs, buttonSubmitOrder);
    }

    @NonNull
    public static OrderCardButtonsItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Parent supplies layout params; attaching is decided by attachToParent.
        final View root = inflater.inflate(R.layout.listitem_order_card_buttons_item, parent, false);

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
        // Reports the resource name of the absent ID.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    }
}

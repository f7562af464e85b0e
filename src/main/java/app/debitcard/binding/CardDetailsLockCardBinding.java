/*
 * Binds the lock-card row, a ConstraintLayout holding a SwitchCompat and its label, and exposes
 * both as lockCardSwitch and lockCardText. bind checks the switch first and then the label, and
 * throws on whichever is missing first. inflate builds the tree from
 * listitem_card_details_lock_card before calling bind, and getRoot returns the ConstraintLayout.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class CardDetailsLockCardBinding implements ViewBinding {
    public final SwitchCompat lockCardSwitch;
    public final TextView lockCardText;
    private final ConstraintLayout root;

    /**
     * The parameter names follow the layout IDs and the fields use shorter names; each view is
     * stored as given.
     */
    private CardDetailsLockCardBinding(final ConstraintLayout root, final SwitchCompat cardDetailLockCardSwitch, final TextView textCardDetailLockCard) {
        this.root = root;
        lockCardSwitch = cardDetailLockCardSwitch;
        lockCardText = textCardDetailLockCard;
    }

    @NonNull
    public static CardDetailsLockCardBinding bind(@NonNull final View rootView) {
        // Looked up as SwitchCompat; findChildViewById returns null when no view below rootView
        // carries this ID, and the check below turns that null into an exception.
        final SwitchCompat cardDetailLockCardSwitch = ViewBindings.findChildViewById(rootView, R.id.card_detail_lock_card_switch);

        if (cardDetailLockCardSwitch == null) {
            throw new NullPointerException(missingId(rootView, R.id.card_detail_lock_card_switch));
        }

        // Checked after the switch, so if both views are absent the message names only
        // card_detail_lock_card_switch.
        final TextView textCardDetailLockCard = ViewBindings.findChildViewById(rootView, R.id.text_card_detail_lock_card);

        if (textCardDetailLockCard == null) {
            throw new NullPointerException(missingId(rootView, R.id.text_card_detail_lock_card));
        }

        // The root is cast to ConstraintLayout only after both children are found.
        return new CardDetailsLockCardBinding((ConstraintLayout) rootView, cardDetailLockCardSwitch, textCardDetailLockCard);
    }

    @NonNull
    public static CardDetailsLockCardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Parent supplies layout params only; the row is attached below and only when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.listitem_card_details_lock_card, parent, false);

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
        // Turns the int ID into its resource name for the exception text.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    }
}

/*
 * Binds the card-image item layout. Its root is a ConstraintLayout holding a background image,
 * three masked digit groups, the last four digits, an expiry date and six guidelines that position
 * them. bind looks up all twelve children in a fixed order and throws on the first one that is
 * absent. Only the background image, the expiry text and the last-four text are kept as fields.
 * inflate builds the tree from listitem_card_details_card_image and delegates to bind, and getRoot
 * returns the ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class CardDetailsCardImageBinding implements ViewBinding {
    /**
     * Callers set the card artwork through this image view; the masked digit groups beside it
     * cannot be reached through the holder.
     */
    public final ImageView cardBackgroundImage;
    public final TextView expirationDateText;
    /**
     * The only digit group exposed; the first three groups are found during bind but are not
     * stored.
     */
    public final TextView lastFourDigits;
    /**
     * Private and reached only through getRoot; it is the same view that bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout root;

    /**
     * Takes every view that bind looked up, in alphabetical ID order to match bind's call, but
     * stores only root and three views. Adding a field means storing the matching parameter here
     * and passing it from bind.
     */
    private CardDetailsCardImageBinding(final ConstraintLayout root, @SuppressWarnings("unused") final Guideline bottomExpirationDateGuideline,
            final ImageView cardBackgroundImage, final TextView expirationDateText, @SuppressWarnings("unused") final TextView firstFourMaskedDigits,
            final TextView lastFourDigits, @SuppressWarnings("unused") final Guideline leftCardNumberGuideline,
            @SuppressWarnings("unused") final Guideline leftExpirationDateGuideline, @SuppressWarnings("unused") final Guideline rightCardNumberGuideline,
            @SuppressWarnings("unused") final TextView secondFourMaskedDigits, @SuppressWarnings("unused") final TextView thirdFourMaskedDigits,
            @SuppressWarnings("unused") final Guideline topCardNumberGuideline, @SuppressWarnings("unused") final Guideline topExpirationDateGuideline) {
        this.root = root;
        this.cardBackgroundImage = cardBackgroundImage;
        this.expirationDateText = expirationDateText;
        this.lastFourDigits = lastFourDigits;
    }

    @NonNull
    public static CardDetailsCardImageBinding bind(@NonNull final View rootView) {
        // Guidelines are checked like any other child, so a layout without this guideline makes
        // bind throw even though the holder never exposes it.
        final Guideline bottomExpirationDateGuideline = ViewBindings.findChildViewById(rootView, R.id.bottom_expiration_date_guideline);

        if (bottomExpirationDateGuideline == null) {
            throw new NullPointerException(missingId(rootView, R.id.bottom_expiration_date_guideline));
        }

        // Every lookup is followed by a null check before the next lookup runs; the twelve checks
        // run in alphabetical ID order.
        final ImageView cardBackgroundImage = ViewBindings.findChildViewById(rootView, R.id.card_background_image);

        if (cardBackgroundImage == null) {
            throw new NullPointerException(missingId(rootView, R.id.card_background_image));
        }

        final TextView expirationDateText = ViewBindings.findChildViewById(rootView, R.id.expiration_date_text);

        if (expirationDateText == null) {
            throw new NullPointerException(missingId(rootView, R.id.expiration_date_text));
        }

        // Required although not stored; removing this view from the layout breaks bind unless this
        // check and the constructor argument are removed as well.
        final TextView firstFourMaskedDigits = ViewBindings.findChildViewById(rootView, R.id.first_four_masked_digits);

        if (firstFourMaskedDigits == null) {
            throw new NullPointerException(missingId(rootView, R.id.first_four_masked_digits));
        }

        final TextView lastFourDigits = ViewBindings.findChildViewById(rootView, R.id.last_four_digits);

        if (lastFourDigits == null) {
            throw new NullPointerException(missingId(rootView, R.id.last_four_digits));
        }

        final Guideline leftCardNumberGuideline = ViewBindings.findChildViewById(rootView, R.id.left_card_number_guideline);

        if (leftCardNumberGuideline == null) {
            throw new NullPointerException(missingId(rootView, R.id.left_card_number_guideline));
        }

        final Guideline leftExpirationDateGuideline = ViewBindings.findChildViewById(rootView, R.id.left_expiration_date_guideline);

        if (leftExpirationDateGuideline == null) {
            throw new NullPointerException(missingId(rootView, R.id.left_expiration_date_guideline));
        }

        final Guideline rightCardNumberGuideline = ViewBindings.findChildViewById(rootView, R.id.right_card_number_guideline);

        if (rightCardNumberGuideline == null) {
            throw new NullPointerException(missingId(rootView, R.id.right_card_number_guideline));
        }

        // Because of the lookup order, if both the second and the third masked groups are absent,
        // the exception names only second_four_masked_digits.
        final TextView secondFourMaskedDigits = ViewBindings.findChildViewById(rootView, R.id.second_four_masked_digits);

        if (secondFourMaskedDigits == null) {
            throw new NullPointerException(missingId(rootView, R.id.second_four_masked_digits));
        }

        final TextView thirdFourMaskedDigits = ViewBindings.findChildViewById(rootView, R.id.third_four_masked_digits);

        if (thirdFourMaskedDigits == null) {
            throw new NullPointerException(missingId(rootView, R.id.third_four_masked_digits));
        }

        final Guideline topCardNumberGuideline = ViewBindings.findChildViewById(rootView, R.id.top_card_number_guideline);

        if (topCardNumberGuideline == null) {
            throw new NullPointerException(missingId(rootView, R.id.top_card_number_guideline));
        }

        final Guideline topExpirationDateGuideline = ViewBindings.findChildViewById(rootView, R.id.top_expiration_date_guideline);

        if (topExpirationDateGuideline == null) {
            throw new NullPointerException(missingId(rootView, R.id.top_expiration_date_guideline));
        }

        // The root is cast only after all twelve lookups succeed, so a missing child is reported
        // before a wrong root type would be.
        return new CardDetailsCardImageBinding((ConstraintLayout) rootView, bottomExpirationDateGuideline, cardBackgroundImage, expirationDateText,
                firstFourMaskedDigits, lastFourDigits, leftCardNumberGuideline, leftExpirationDateGuideline, rightCardNumberGuideline, secondFourMaskedDigits,
                thirdFourMaskedDigits, topCardNumberGuideline, topExpirationDateGuideline);
    }

    @NonNull
    public static CardDetailsCardImageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and only when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.listitem_card_details_card_image, parent, false);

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

    /**
     * Uses the resource name rather than the raw int, so the message shows the package, type and
     * entry name of the missing ID.
     */
    private static String missingId(final View rootView, final int id) {
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    }
}

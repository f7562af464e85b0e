/*
 * Wraps the call-us banner layout, whose root is a CardView, and exposes that card and the message
 * text view to callers. inflate builds the view tree from listitem_card_details_call_us_banner and
 * hands it to bind. bind confirms that three child views exist and builds the holder. getRoot
 * returns the same CardView object that cardView holds.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class CardDetailsCallUsBannerBinding implements ViewBinding {
    /**
     * The same object as root, since bind passes the root CardView for both; changing cardView's
     * state changes the banner root.
     */
    public final CardView cardView;
    public final TextView callUsMessage;
    private final CardView root;

    /**
     * Only root, cardView and the message view are stored; the icon and the call-us label are
     * passed in only after bind has confirmed that they exist.
     */
    private CardDetailsCallUsBannerBinding(final CardView root, final CardView cardView, final ImageView imageViewCardDetailsNoticeIc,
            final TextView textViewCardDetailsCallUs, final TextView textViewCardDetailsCallUsMessage) {
        this.root = root;
        this.cardView = cardView;
        callUsMessage = textViewCardDetailsCallUsMessage;
    }

    @NonNull
    public static CardDetailsCallUsBannerBinding bind(@NonNull final View rootView) {
        // The root itself is the card, so a root of any other type throws ClassCastException here,
        // before any child is looked up.
        final CardView cardView = (CardView) rootView;
        // findChildViewById searches the views below rootView. Each lookup is checked before the
        // next one runs, so the first absent ID stops bind with a NullPointerException that names
        // only that ID.
        final ImageView imageViewCardDetailsNoticeIc = ViewBindings.findChildViewById(rootView, R.id.image_view_card_details_notice_ic);

        if (imageViewCardDetailsNoticeIc == null) {
            throw new NullPointerException(missingId(rootView, R.id.image_view_card_details_notice_ic));
        }

        final TextView textViewCardDetailsCallUs = ViewBindings.findChildViewById(rootView, R.id.text_view_card_details_call_us);

        if (textViewCardDetailsCallUs == null) {
            throw new NullPointerException(missingId(rootView, R.id.text_view_card_details_call_us));
        }

        final TextView textViewCardDetailsCallUsMessage = ViewBindings.findChildViewById(rootView, R.id.text_view_card_details_call_us_message);

        if (textViewCardDetailsCallUsMessage == null) {
            throw new NullPointerException(missingId(rootView, R.id.text_view_card_details_call_us_message));
        }

        return new CardDetailsCallUsBannerBinding(cardView, cardView, imageViewCardDetailsNoticeIc, textViewCardDetailsCallUs,
                textViewCardDetailsCallUsMessage);
    }

    @NonNull
    public static CardDetailsCallUsBannerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with false lets parent build layout params for the root from its layout_
        // attributes without attaching it. The explicit addView below then attaches it, so with
        // attachToParent true the view is added exactly once.
        final View root = inflater.inflate(R.layout.listitem_card_details_call_us_banner, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }

    private static String missingId(final View rootView, final int id) {
        // Builds the exception text by appending the full resource name that getResourceName
        // returns for the ID to the fixed prefix.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    }
}

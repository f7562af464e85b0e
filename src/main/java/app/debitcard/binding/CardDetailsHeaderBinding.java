/*
 * Holds the card-details header layout, whose root is a single TextView, and exposes it both as
 * textView and through getRoot. inflate builds it from listitem_card_details_header and passes it
 * to bind. bind wraps it without any child lookup.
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

public final class CardDetailsHeaderBinding implements ViewBinding {
    public final TextView textView;
    private final TextView root;

    private CardDetailsHeaderBinding(final TextView root, final TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static CardDetailsHeaderBinding bind(@NonNull final View rootView) {
        // A null rootView fails here with a NullPointerException whose message is "rootView",
        // before the cast.
        Objects.requireNonNull(rootView, "rootView");

        // No child lookup is needed because the root is the text view; a root of any other type
        // throws ClassCastException.
        final TextView textView = (TextView) rootView;

        return new CardDetailsHeaderBinding(textView, textView);
    }

    @NonNull
    public static CardDetailsHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params; the root is added to it only when attachToParent
        // is true.
        final View root = inflater.inflate(R.layout.listitem_card_details_header, parent, false);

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

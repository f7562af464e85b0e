/*
 * Holds the inactive-card text layout, whose root is a single TextView, and exposes it both as
 * textView and through getRoot. inflate builds it from listitem_card_details_inactive_text and
 * passes it to bind. bind wraps it with no child lookup.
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

public final class CardDetailsInactiveTextBinding implements ViewBinding {
    public final TextView textView;
    private final TextView root;

    private CardDetailsInactiveTextBinding(final TextView root, final TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static CardDetailsInactiveTextBinding bind(@NonNull final View rootView) {
        // Rejects a null rootView with the message "rootView" before the cast can fail with a less
        // specific error.
        Objects.requireNonNull(rootView, "rootView");

        // The root is the whole layout, so a root of any type other than TextView throws
        // ClassCastException here.
        final TextView textView = (TextView) rootView;

        return new CardDetailsInactiveTextBinding(textView, textView);
    }

    @NonNull
    public static CardDetailsInactiveTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching so that attachment is decided only by attachToParent.
        final View root = inflater.inflate(R.layout.listitem_card_details_inactive_text, parent, false);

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

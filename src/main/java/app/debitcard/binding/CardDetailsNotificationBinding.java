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

/**
 * Binding for the notification row; its layout is a single TextView used as both root and
 * textView.
 */
public final class CardDetailsNotificationBinding implements ViewBinding {
    public final TextView textView;
    private final TextView root;

    private CardDetailsNotificationBinding(final TextView root, final TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static CardDetailsNotificationBinding bind(@NonNull final View rootView) {
        // Null is rejected with a message naming the argument before the cast.
        Objects.requireNonNull(rootView, "rootView");

        // Throws ClassCastException unless the layout root is a TextView.
        final TextView textView = (TextView) rootView;

        return new CardDetailsNotificationBinding(textView, textView);
    }

    @NonNull
    public static CardDetailsNotificationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.listitem_card_details_notification, parent, false);

        // A null parent with attachToParent set to true throws in addView.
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

/*
 * Holds the inactive-text layout's root and its one text view, resolved once so later code reads a
 * field instead of searching.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * Binding for the text row shown while a card is not active yet.
 */
public final class DebitCardLayoutInactiveTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textView;

    private DebitCardLayoutInactiveTextBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardLayoutInactiveTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so parent only lends layout parameters;
        // attaching is a separate step that requires parent to be non-null.
        View root = inflater.inflate(R.layout.debit_card_layout_inactive_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardLayoutInactiveTextBinding bind(@NonNull View rootView) {
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
        // A layout without the text_view id makes binding fail at once with a NullPointerException
        // whose message holds that id's resource name.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_view)));
        }
        // The root is cast to LinearLayout, so a layout with another root type throws
        // ClassCastException.
        return new DebitCardLayoutInactiveTextBinding((LinearLayout) rootView, textView);
    }
}

/*
 * Binds an empty-state row: a LinearLayout root holding one required TextView with id text.
 * inflate passes the new view to bind, which looks the text view up and throws if it is absent, so
 * text is never null once bind returns.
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
 * Binding for the row shown when a card has no transactions.
 */
public final class NoTransactionsItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView text;

    private NoTransactionsItemBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoTransactionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent, but the view is attached only on request. A null
        // parent with attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.no_transactions_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoTransactionsItemBinding bind(@NonNull View rootView) {
        // The lookup searches only under this root and yields null when the id is absent.
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) {
            // The message carries the resource name of the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new NoTransactionsItemBinding((LinearLayout) rootView, text);
    }
}

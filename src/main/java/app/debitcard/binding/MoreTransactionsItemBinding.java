/*
 * Binds a row rooted at a LinearLayout that holds one required text view, viewMore. There is only
 * the three-argument inflate, so callers always pass a parent, which may be null, and the attach
 * flag. bind finds the text view under the root and throws if it is absent.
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
 * Binding for the row that opens more of a card's transactions.
 */
public final class MoreTransactionsItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView viewMore;

    private MoreTransactionsItemBinding(LinearLayout rootView, TextView viewMore) {
        this.rootView = rootView;
        this.viewMore = viewMore;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreTransactionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but not attached. attachToParent true
        // with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.more_transactions_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreTransactionsItemBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById looks only among the root's descendants and returns null
        // when nothing has this id.
        TextView viewMore = ViewBindings.findChildViewById(rootView, R.id.view_more);
        if (viewMore == null) {
            // The message carries the id's resource name, so a layout lacking view_more fails with
            // a name rather than a bare number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_more)));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new MoreTransactionsItemBinding((LinearLayout) rootView, viewMore);
    }
}

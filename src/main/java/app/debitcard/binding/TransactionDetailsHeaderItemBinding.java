/*
 * Binds a details header row: a LinearLayout root with one required TextView, text. inflate
 * creates the view and bind resolves text, throwing when the layout lacks it, so the field is set
 * whenever a binding exists.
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
 * Binding for a header row of a transaction's details.
 */
public final class TransactionDetailsHeaderItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView text;

    private TransactionDetailsHeaderItemBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionDetailsHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params; the row is added to it only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.transaction_details_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionDetailsHeaderItemBinding bind(@NonNull View rootView) {
        // The lookup searches beneath this root only and yields null if no view has the id text.
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) {
            // The message names the missing resource so the failing layout can be traced.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new TransactionDetailsHeaderItemBinding((LinearLayout) rootView, text);
    }
}

/*
 * Resolves a transaction-controls row's icon, name and status views once after inflation, so
 * callers set the row's content through fields.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * Binding for a transaction-controls row: icon, name and status.
 */
public final class DebitCardLayoutTransactionControlsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView icon;

    public final TextView name;

    public final TextView status;

    private DebitCardLayoutTransactionControlsBinding(LinearLayout rootView, ImageView icon, TextView name, TextView status) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.status = status;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardLayoutTransactionControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so parent can set layout parameters without taking the
        // view; it joins parent afterwards only when attachToParent is true, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.debit_card_layout_transaction_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardLayoutTransactionControlsBinding bind(@NonNull View rootView) {
        // Views are looked up in the order icon, name, status, and the first one missing stops
        // binding, so a layout lacking several of them reports only the earliest.
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        // The message carries the resource name of the missing id, resolved through the root's
        // resources.
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.icon)));
        }
        TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.name)));
        }
        TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
        if (status == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.status)));
        }
        // Only a layout with all three views and a LinearLayout root gets here; any other root
        // type fails the cast with ClassCastException.
        return new DebitCardLayoutTransactionControlsBinding((LinearLayout) rootView, icon, name, status);
    }
}

/*
 * Binds a row whose layout is a single TextView. inflate creates it, and bind null-checks and
 * casts it. getRoot is the only way to reach the view.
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

/**
 * Binding for the title row above the card's transactions; the row shows a fixed title and binds nothing.
 */
public final class TransactionTitleMessageItemBinding implements ViewBinding {
    /**
     * Holds the only view; no child lookup is done because the root is the whole row.
     */
    private final TextView rootView;

    private TransactionTitleMessageItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionTitleMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Params come from the parent, and attaching is optional. attachToParent true with a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.transaction_title_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionTitleMessageItemBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException naming the parameter before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is not a TextView.
        return new TransactionTitleMessageItemBinding((TextView) rootView);
    }
}

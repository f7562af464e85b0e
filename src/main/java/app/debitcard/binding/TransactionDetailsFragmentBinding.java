/*
 * Holds the transaction-details screen layout, whose root is a RecyclerView, and exposes it both
 * as recyclerView and through getRoot. The one-argument inflate forwards to the three-argument
 * form with a null parent and no attachment. That form builds the tree from
 * transaction_details_fragment and passes it to bind, which wraps the root without any child
 * lookup.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

import java.util.Objects;

public final class TransactionDetailsFragmentBinding implements ViewBinding {
    /**
     * Refers to the same RecyclerView that getRoot returns.
     */
    public final RecyclerView recyclerView;
    private final RecyclerView root;

    private TransactionDetailsFragmentBinding(final RecyclerView root, final RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static TransactionDetailsFragmentBinding bind(@NonNull final View rootView) {
        // Fails fast with the message "rootView" when given null.
        Objects.requireNonNull(rootView, "rootView");

        // The root must itself be a RecyclerView; any other type throws ClassCastException.
        final RecyclerView recyclerView = (RecyclerView) rootView;

        return new TransactionDetailsFragmentBinding(recyclerView, recyclerView);
    }

    @NonNull
    public static TransactionDetailsFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // Equivalent to inflating with no parent: the returned list has no layout params derived
        // from a parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionDetailsFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing parent with false lets parent create layout params without attaching; the
        // explicit addView controls attachment.
        final View root = inflater.inflate(R.layout.transaction_details_fragment, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return root;
    }
}

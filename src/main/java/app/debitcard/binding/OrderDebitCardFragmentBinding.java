/*
 * Holds the order-debit-card screen layout, whose root is a RecyclerView, and exposes it both as
 * recyclerView and through getRoot. The one-argument inflate forwards to the three-argument form
 * with no parent. That form builds the tree from order_debit_card_fragment and hands it to bind,
 * which wraps the root without any child lookup.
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

public final class OrderDebitCardFragmentBinding implements ViewBinding {
    /**
     * The same object as root; bind passes the one RecyclerView for both.
     */
    public final RecyclerView recyclerView;
    private final RecyclerView root;

    private OrderDebitCardFragmentBinding(final RecyclerView root, final RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static OrderDebitCardFragmentBinding bind(@NonNull final View rootView) {
        // A null rootView fails here with a NullPointerException whose message is "rootView".
        Objects.requireNonNull(rootView, "rootView");

        // The whole layout is the list, so a root of any type other than RecyclerView throws
        // ClassCastException.
        final RecyclerView recyclerView = (RecyclerView) rootView;

        return new OrderDebitCardFragmentBinding(recyclerView, recyclerView);
    }

    @NonNull
    public static OrderDebitCardFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no parent to turn them into layout
        // params, and nothing is attached; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDebitCardFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // A non-null parent supplies layout params for the list; attachment happens below and only
        // on request.
        final View root = inflater.inflate(R.layout.order_debit_card_fragment, parent, false);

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

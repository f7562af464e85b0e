/*
 * Holds the title row's root and its title text view, which TransactionMethodsAdapter fills from a
 * title item.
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
 * Binding for a title row of the debit card screens.
 */
public final class DebitCardTitleItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView title;

    private DebitCardTitleItemBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation leaves the row detached so parent only gives layout parameters; the adapter
        // passes false and lets RecyclerView attach the row itself.
        View root = inflater.inflate(R.layout.debit_card_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardTitleItemBinding bind(@NonNull View rootView) {
        // Binding fails with a NullPointerException naming the title id's resource when no such
        // view is below the root.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new DebitCardTitleItemBinding((LinearLayout) rootView, title);
    }
}

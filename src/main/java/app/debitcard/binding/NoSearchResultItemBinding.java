/*
 * Binds a row whose whole layout is one TextView. bind only null-checks and casts the root, and
 * getRoot returns it for callers to fill.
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
 * Binding for the row shown when a search finds nothing.
 */
public final class NoSearchResultItemBinding implements ViewBinding {
    /**
     * The root is the only view here, so the binding has no separate field for it.
     */
    private final TextView rootView;

    private NoSearchResultItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static NoSearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. attachToParent true needs a non-null parent, or
        // addView throws.
        View root = inflater.inflate(R.layout.no_search_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoSearchResultItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is not a TextView.
        return new NoSearchResultItemBinding((TextView) rootView);
    }
}

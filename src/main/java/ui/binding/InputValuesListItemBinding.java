/*
 * Binds one input-values list row, a FrameLayout root with a single text, to typed fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class InputValuesListItemBinding implements ViewBinding {
    private final FrameLayout rootLayout;
    public final TextView inputValuesListText;
    /**
     * Holds the same object as the root, so itemLayout and getRoot() return one view.
     */
    public final FrameLayout itemLayout;

    private InputValuesListItemBinding(FrameLayout rootLayout, TextView inputValuesListText, FrameLayout itemLayout) {
        this.rootLayout = rootLayout;
        this.inputValuesListText = inputValuesListText;
        this.itemLayout = itemLayout;
    }

    public static InputValuesListItemBinding bind(View view) {
        TextView inputValuesListText = (TextView) ViewBindings.findChildViewById(view, R.id.input_values_list_text);
        if (inputValuesListText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.input_values_list_text)));
        }
        // The root is cast once and passed as both root and item layout.
        FrameLayout frameLayout = (FrameLayout) view;
        return new InputValuesListItemBinding(frameLayout, inputValuesListText, frameLayout);
    }

    public static InputValuesListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.input_values_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}

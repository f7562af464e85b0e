/*
 * Binds the input values list fragment, a LinearLayout root with one RecyclerView, to a typed
 * field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class FragmentInputValuesListBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final RecyclerView valuesRecyclerView;

    private FragmentInputValuesListBinding(LinearLayout rootLayout, RecyclerView valuesRecyclerView) {
        this.rootLayout = rootLayout;
        this.valuesRecyclerView = valuesRecyclerView;
    }

    public static FragmentInputValuesListBinding bind(View view) {
        RecyclerView valuesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.input_values_recycler_view);
        // A single required child, so a null lookup throws at once with that child's resource
        // name.
        if (valuesRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.input_values_recycler_view)));
        }
        // The root is cast to LinearLayout, so a layout with another top view fails with
        // ClassCastException.
        return new FragmentInputValuesListBinding((LinearLayout) view, valuesRecyclerView);
    }

    public static FragmentInputValuesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params at inflation and is added to only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_input_values_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}

/*
 * Binds the call-us subheader list item, a ConstraintLayout root with one title text, to a typed
 * field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class CallUsSubheaderItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView titleText;

    private CallUsSubheaderItemBinding(ConstraintLayout rootLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public static CallUsSubheaderItemBinding bind(View view) {
        // With a single required child there is no id tracker; a null lookup goes straight to the
        // exception naming list_title_text.
        TextView listTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.list_title_text);
        if (listTitleText != null) {
            return new CallUsSubheaderItemBinding((ConstraintLayout) view, listTitleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list_title_text)));
    }

    public static CallUsSubheaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when asked; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.list_call_us_subheader_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}

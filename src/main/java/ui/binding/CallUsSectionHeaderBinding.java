/*
 * Binds the call-us section header layout, a ConstraintLayout root with a description text and a
 * title text, to typed fields.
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

public final class CallUsSectionHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView descriptionText;
    public final TextView titleText;

    private CallUsSectionHeaderBinding(ConstraintLayout rootLayout, TextView descriptionText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public static CallUsSectionHeaderBinding bind(View view) {
        // The description is looked up before the title; if both are missing, only the description
        // id is reported.
        int i = R.id.textview_call_us_section_description;
        TextView textviewCallUsSectionDescription = (TextView) ViewBindings.findChildViewById(view, R.id.textview_call_us_section_description);
        if (textviewCallUsSectionDescription != null) {
            i = R.id.textview_call_us_section_title;
            TextView textviewCallUsSectionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.textview_call_us_section_title);
            if (textviewCallUsSectionTitle != null) {
                // The root is cast to ConstraintLayout, so a different top view fails with
                // ClassCastException, not the missing-view exception.
                return new CallUsSectionHeaderBinding((ConstraintLayout) view, textviewCallUsSectionDescription, textviewCallUsSectionTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CallUsSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so bind receives the new root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_call_us_section_header, parent, false);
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

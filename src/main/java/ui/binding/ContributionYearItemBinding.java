/*
 * Binds one row of the contribution-year list, a RelativeLayout root containing a year TextView.
 * inflate inflates the row and passes it to bind, which requires only text_year to be found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

// View binding for the bank_transfer_contribution_year_list_item layout.
public final class ContributionYearItemBinding implements ViewBinding {
    public final RelativeLayout layout;
    private final RelativeLayout root;
    public final TextView textYear;

    private ContributionYearItemBinding(RelativeLayout root, RelativeLayout layout, TextView textYear) {
        this.root = root;
        this.layout = layout;
        this.textYear = textYear;
    }

    public static ContributionYearItemBinding bind(View view) {
        // The root is cast rather than looked up, so layout and root refer to the same
        // RelativeLayout; a root of another type fails here with ClassCastException before any ID
        // lookup.
        RelativeLayout layout = (RelativeLayout) view;
        int id = R.id.text_year;
        TextView textYear = (TextView) ViewBindings.findChildViewById(view, id);
        if (textYear != null) {
            return new ContributionYearItemBinding(layout, layout, textYear);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ContributionYearItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.bank_transfer_contribution_year_list_item, parent, false);
        // Passing parent lets the row take layout params from it even when attachToParent is
        // false.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}

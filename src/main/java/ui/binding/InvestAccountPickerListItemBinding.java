/*
 * Binds an invest account picker row, a ConstraintLayout root with a label text and a selection
 * icon, to typed fields. bind names the first missing child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class InvestAccountPickerListItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView labelText;
    public final ImageView selectedIcon;

    private InvestAccountPickerListItemBinding(ConstraintLayout rootLayout, TextView labelText, ImageView selectedIcon) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.selectedIcon = selectedIcon;
    }

    public static InvestAccountPickerListItemBinding bind(View view) {
        // The label (account_info_text) is checked before the icon; i holds the id that failed.
        int i = R.id.account_info_text;
        TextView accountInfoText = (TextView) ViewBindings.findChildViewById(view, R.id.account_info_text);
        if (accountInfoText != null) {
            i = R.id.account_selected_icon;
            ImageView accountSelectedIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.account_selected_icon);
            if (accountSelectedIcon != null) {
                // account_info_text becomes labelText and account_selected_icon becomes
                // selectedIcon.
                return new InvestAccountPickerListItemBinding((ConstraintLayout) view, accountInfoText, accountSelectedIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static InvestAccountPickerListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.invest_account_picker_list_item, parent, false);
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

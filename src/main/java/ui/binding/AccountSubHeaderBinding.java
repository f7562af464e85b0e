/*
 * Wraps an inflated account sub-header layout as a ViewBinding, holding its colour swatch, name,
 * total and menu views as public fields. inflate builds the view tree from the layout resource and
 * hands it to bind. bind looks up each child by ID in a fixed order and builds an instance only
 * once all four are found; otherwise it throws, naming the first one missing. The fields are final
 * and set once in the private constructor, so callers reach the views through the returned object.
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

import com.dralevan.wealth.R;

public final class AccountSubHeaderBinding implements ViewBinding {
    public final ImageView accountColor;
    public final TextView accountName;
    public final TextView accountTotal;
    public final ImageView menuButton;
    private final ConstraintLayout root;

    private AccountSubHeaderBinding(ConstraintLayout root, ImageView accountColor, TextView accountName, TextView accountTotal, ImageView menuButton) {
        this.root = root;
        this.accountColor = accountColor;
        this.accountName = accountName;
        this.accountTotal = accountTotal;
        this.menuButton = menuButton;
    }

    /**
     * The first ID comes from the com.dralevan.wealth R class while the other three come from
     * com.dralevan.MobileBanking.R, so all four must resolve in the same layout.
     */
    public static AccountSubHeaderBinding bind(View view) {
        // id is reassigned before each lookup so that, when a lookup returns null, the throw below
        // reports that view's name; for example, with account_color found but account_header_name
        // absent, the message names account_header_name.
        int id = R.id.account_color;
        ImageView accountColor = (ImageView) ViewBindings.findChildViewById(view, id);
        if (accountColor != null) {
            id = com.dralevan.MobileBanking.R.id.account_header_name;
            TextView accountName = (TextView) ViewBindings.findChildViewById(view, id);
            if (accountName != null) {
                id = com.dralevan.MobileBanking.R.id.account_header_total;
                TextView accountTotal = (TextView) ViewBindings.findChildViewById(view, id);
                if (accountTotal != null) {
                    id = com.dralevan.MobileBanking.R.id.account_menu_btn;
                    ImageView menuButton = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (menuButton != null) {
                        // The root cast throws ClassCastException if the layout's top-level view
                        // is not a ConstraintLayout.
                        return new AccountSubHeaderBinding((ConstraintLayout) view, accountColor, accountName, accountTotal, menuButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AccountSubHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource is from com.dralevan.MobileBanking.R; attaching is done by hand below,
        // so parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(com.dralevan.MobileBanking.R.layout.snapshot_account_sub_header, parent, false);
        // Passing parent to inflate lets the inflater give the root layout params from parent even
        // when attachToParent is false.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Binds an inflated app-bar layout. bind treats the root as an AppBarLayout, finds its toolbar
 * child by id and wraps both, and it throws when the toolbar is absent.
 */
package prospect.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dralevan.prospect.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarToolbarBinding implements androidx.viewbinding.ViewBinding {

    private final AppBarLayout root;
    public final Toolbar toolbar;

    private AppBarToolbarBinding(AppBarLayout root, AppBarLayout appbarProspect, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public static AppBarToolbarBinding bind(View rootView) {
        int id;
        // id keeps the last id tried, so after a break the error names exactly the view that was
        // not found.
        missingId: {
            AppBarLayout appbarProspect = (AppBarLayout) rootView;

            id = R.id.toolbar_prospect;
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarToolbarBinding((AppBarLayout) rootView, appbarProspect, toolbar);
        }
        // getResourceName returns a package:type/entry name, so a missing toolbar gives a message
        // ending in id/toolbar_prospect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public AppBarLayout getRoot() {
        return root;
    }
}

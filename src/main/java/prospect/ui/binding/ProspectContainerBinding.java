/*
 * Binds the prospect container screen under a ConstraintLayout root. bind looks up the logo image,
 * login button, tab layout and ViewPager2 in that order, and the inflate overloads build the
 * layout before calling bind. All four views must exist, but only the login button and the pager
 * are kept as fields.
 */
package prospect.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dralevan.prospect.R;
import com.google.android.material.tabs.TabLayout;

public final class ProspectContainerBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout root;
    public final Button loginButton;
    public final ViewPager2 viewPager;

    private ProspectContainerBinding(
            ConstraintLayout root, ImageView logoImage, Button loginButton, TabLayout tabLayout,
            ViewPager2 viewPagerProspect
    ) {
        this.root = root;
        this.loginButton = loginButton;
        this.viewPager = viewPagerProspect;
    }

    public static ProspectContainerBinding bind(View rootView) {
        int id;
        // The checks run in order and stop at the first miss; if the logo and button are present
        // but the tab layout is not, id holds R.id.tab_layout and the message names it.
        missingId: {
            id = R.id.ally_logo;
            ImageView logoImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.button_log_in;
            Button loginButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager_2_prospect;
            ViewPager2 viewPagerProspect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPagerProspect == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a ConstraintLayout; any other type
            // throws ClassCastException.
            return new ProspectContainerBinding(
              (ConstraintLayout) rootView, logoImage, loginButton, tabLayout, viewPagerProspect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProspectContainerBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot create LayoutParams for the root, so its
        // layout_ attributes are not applied until the view is placed in a parent.
        return inflate(inflater, null, false);
    }

    public static ProspectContainerBinding inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent
    ) {

        View root = inflater.inflate(R.layout.fragment_prospect_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Binds the guided-selling template screen under a ScrollView root. bind finds seven children in
 * order, wraps the app bar in an AppBarToolbarBinding, and exposes the button container, footer,
 * recycler, subtitle and title as fields. The inflate overloads create the layout and pass it to
 * bind, and any missing view ends in an exception naming its id.
 */
package prospect.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.prospect.R;

public final class TemplateGarneVioBinding implements androidx.viewbinding.ViewBinding {

    private final ScrollView root;
    public final AppBarToolbarBinding appBar;
    public final LinearLayout buttonContainer;
    public final TextView footerText;
    public final RecyclerView optionsRecycler;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The parameters follow the layout ids while the fields use other names; the legal footer is
     * accepted but not stored.
     */
    private TemplateGarneVioBinding(
            ScrollView root, AppBarToolbarBinding barProspect, LinearLayout buttonContainer,
            TextView footer, LinearLayout linearlayoutLegalFooter, RecyclerView recyclerOptions,
            TextView subtitleOptions, TextView titleOptions
    ) {
        this.root = root;
        this.appBar = barProspect;
        this.buttonContainer = buttonContainer;
        this.footerText = footer;
        this.optionsRecycler = recyclerOptions;
        this.subtitleView = subtitleOptions;
        this.titleView = titleOptions;
    }

    public static TemplateGarneVioBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bar_prospect;
            // The app bar include is found as a View; AppBarToolbarBinding.bind then casts it to
            // AppBarLayout and requires a toolbar_prospect child, throwing its own error if that
            // child is absent.
            View barProspect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barProspect == null) {
                break missingId;
            }
            AppBarToolbarBinding binding_barProspect = AppBarToolbarBinding.bind(barProspect);

            id = R.id.buttonContainer;
            // Here the button container is used as a LinearLayout directly, not wrapped in
            // ButtonContainerBinding as in the card template.
            LinearLayout buttonContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.footer;
            TextView footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.linearlayout_legal_footer;
            // The legal footer must exist even though the binding does not keep it.
            LinearLayout linearlayoutLegalFooter =
                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutLegalFooter == null) {
                break missingId;
            }

            id = R.id.recyclerOptions;
            RecyclerView recyclerOptions = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerOptions == null) {
                break missingId;
            }

            id = R.id.subtitleOptions;
            TextView subtitleOptions = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleOptions == null) {
                break missingId;
            }

            id = R.id.titleOptions;
            TextView titleOptions = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleOptions == null) {
                break missingId;
            }

            // Casting to ScrollView assumes the layout's top view is one; otherwise
            // ClassCastException is thrown.
            return new TemplateGarneVioBinding((ScrollView) rootView,
                    binding_barProspect, buttonContainer, footer, linearlayoutLegalFooter,
                    recyclerOptions, subtitleOptions, titleOptions);
        }
        // For a missing recycler, id is R.id.recyclerOptions when the block is left, so the
        // message ends in id/recyclerOptions.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TemplateGarneVioBinding inflate(LayoutInflater inflater) {
        // A null parent means no LayoutParams are generated for the root.
        return inflate(inflater, null, false);
    }

    public static TemplateGarneVioBinding inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent
    ) {

        // attachToRoot stays false; adding to the parent separately keeps bind working on the
        // inflated ScrollView.
        View root = inflater.inflate(R.layout.fragment_template_guided_selling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}

/*
 * Binds the automatic alerts fragment layout, a LinearLayout root with an info text and a
 * RecyclerView of alerts. bind requires both children and names the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class FragmentAlertsTypeAutomaticBinding implements ViewBinding {
    public final RecyclerView alertRecyclerView;
    public final TextView infoText;
    private final LinearLayout rootLayout;

    private FragmentAlertsTypeAutomaticBinding(LinearLayout rootLayout, TextView infoText, RecyclerView alertRecyclerView) {
        this.rootLayout = rootLayout;
        this.infoText = infoText;
        this.alertRecyclerView = alertRecyclerView;
    }

    public static FragmentAlertsTypeAutomaticBinding bind(View view) {
        // Lookup order is info text, then list; i always holds the id of the lookup that failed.
        int i = R.id.automatic_alert_info_text;
        TextView automaticAlertInfoText = (TextView) ViewBindings.findChildViewById(view, R.id.automatic_alert_info_text);
        if (automaticAlertInfoText != null) {
            i = R.id.automatic_alert_recycler_view;
            RecyclerView automaticAlertRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.automatic_alert_recycler_view);
            if (automaticAlertRecyclerView != null) {
                // Argument order (info text, then list) differs from field declaration order but
                // matches the constructor parameters.
                return new FragmentAlertsTypeAutomaticBinding((LinearLayout) view, automaticAlertInfoText, automaticAlertRecyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentAlertsTypeAutomaticBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the new root, not parent, is passed to bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_alerts_type_automatic, parent, false);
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

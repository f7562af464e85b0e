/*
 * Binds the custom alerts fragment layout, a RelativeLayout root, to typed fields for its info and
 * empty-list texts, alert RecyclerView, add button and a delivery-preference include. bind checks
 * seven children in order and throws naming the first that is missing. It binds the include only
 * after every other lookup has succeeded. inflate creates the layout and delegates to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentAlertsTypeCustomBinding implements ViewBinding {
    public final FloatingActionButton addMethodButton;
    public final TextView alertsEmptyText;
    public final TextView alertsInfoText;
    public final DeliveryPrefBinding alertDelivery;
    public final RecyclerView customAlertRecyclerView;
    private final RelativeLayout rootLayout;

    /**
     * alertsDetailLayout and fabCoordinatorLayout must exist for bind to succeed but are not kept
     * as fields.
     */
    private FragmentAlertsTypeCustomBinding(RelativeLayout rootLayout, LinearLayout alertsDetailLayout, TextView alertsInfoText, TextView alertsEmptyText, RecyclerView customAlertRecyclerView, FloatingActionButton addMethodButton, CoordinatorLayout fabCoordinatorLayout, DeliveryPrefBinding alertDelivery) {
        this.rootLayout = rootLayout;
        this.alertsInfoText = alertsInfoText;
        this.alertsEmptyText = alertsEmptyText;
        this.customAlertRecyclerView = customAlertRecyclerView;
        this.addMethodButton = addMethodButton;
        this.alertDelivery = alertDelivery;
    }

    /**
     * i is updated before each lookup. If fab_add_method is missing, for example, i is
     * fab_add_method when control falls through to the exception.
     */
    public static FragmentAlertsTypeCustomBinding bind(View view) {
        int i = R.id.alerts_detail_layout;
        LinearLayout alertsDetailLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.alerts_detail_layout);
        if (alertsDetailLayout != null) {
            i = R.id.alerts_info_text;
            TextView alertsInfoText = (TextView) ViewBindings.findChildViewById(view, R.id.alerts_info_text);
            if (alertsInfoText != null) {
                i = R.id.alerts_list_empty_text;
                TextView alertsListEmptyText = (TextView) ViewBindings.findChildViewById(view, R.id.alerts_list_empty_text);
                if (alertsListEmptyText != null) {
                    i = R.id.custom_alert_recycler_view;
                    RecyclerView customAlertRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.custom_alert_recycler_view);
                    if (customAlertRecyclerView != null) {
                        i = R.id.fab_add_method;
                        FloatingActionButton fabAddMethod = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab_add_method);
                        if (fabAddMethod != null) {
                            i = R.id.fab_coordinator_layout;
                            CoordinatorLayout fabCoordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.fab_coordinator_layout);
                            if (fabCoordinatorLayout != null) {
                                i = R.id.layout_alert_delivery;
                                // The include is fetched as a plain View; its typed binding is
                                // built when the instance is constructed.
                                View layoutAlertDelivery = ViewBindings.findChildViewById(view, R.id.layout_alert_delivery);
                                if (layoutAlertDelivery != null) {
                                    // DeliveryPrefBinding.bind runs last and may throw for
                                    // children missing inside the include, after all outer views
                                    // were found.
                                    return new FragmentAlertsTypeCustomBinding((RelativeLayout) view, alertsDetailLayout, alertsInfoText, alertsListEmptyText, customAlertRecyclerView, fabAddMethod, fabCoordinatorLayout, DeliveryPrefBinding.bind(layoutAlertDelivery));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first outer child that was null, via the resource name of the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentAlertsTypeCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the root returned by the inflater as the view handed to bind.
        View root = inflater.inflate(R.layout.fragment_alerts_type_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}

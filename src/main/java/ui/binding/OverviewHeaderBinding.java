/*
 * Binds an overview header whose ConstraintLayout root holds the account value, the total gain or
 * loss and a row of three EasyTaskView quick tasks, along with their labels and containers. bind
 * is the only way to get an instance: it runs nine ID lookups in a fixed order, each nested under
 * the success of the one before, and constructs the binding only when every one succeeds. The
 * first lookup that returns null ends the chain, and the shared id variable then still holds that
 * view's ID for the error message.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.view.EasyTaskView;

// All views below are required, but only some of them are kept as fields.
public final class OverviewHeaderBinding implements ViewBinding {
    public final TextView accountValue;
    public final EasyTaskView quickTasksActivity;
    public final EasyTaskView quickTasksTransfers;
    public final EasyTaskView quickTasksWatchlists;
    public final TextView totalGainLoss;
    private final ConstraintLayout root;

    private OverviewHeaderBinding(ConstraintLayout root, TextView accountValue, TextView accountValueLabel, ConstraintLayout overviewHeaderInclude,
                                  EasyTaskView quickTasksActivity, LinearLayout quickTasksContainer, EasyTaskView quickTasksTransfers,
                                  EasyTaskView quickTasksWatchlists, TextView totalGainLoss, LinearLayout totalGainLossContainer,
                                  TextView totalGainLossLabel) {
        this.root = root;
        this.accountValue = accountValue;
        this.quickTasksActivity = quickTasksActivity;
        this.quickTasksTransfers = quickTasksTransfers;
        this.quickTasksWatchlists = quickTasksWatchlists;
        this.totalGainLoss = totalGainLoss;
    }

    /**
     * Each lookup assigns id before calling findChildViewById; keep that pairing when adding a
     * view, or the error message will name the wrong resource.
     */
    public static OverviewHeaderBinding bind(View view) {
        int id = R.id.overview_header_account_value;
        TextView accountValue = (TextView) ViewBindings.findChildViewById(view, id);
        if (accountValue != null) {
            id = R.id.overview_header_account_value_label;
            TextView accountValueLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (accountValueLabel != null) {
                // The root itself is used as overviewHeaderInclude; casting only after the two
                // value lookups means a layout missing those views fails with a
                // NullPointerException before a wrong root type could raise ClassCastException.
                ConstraintLayout overviewHeaderInclude = (ConstraintLayout) view;
                id = R.id.overview_header_quicktasks_activity;
                EasyTaskView quickTasksActivity = (EasyTaskView) ViewBindings.findChildViewById(view, id);
                if (quickTasksActivity != null) {
                    id = R.id.overview_header_quicktasks_container;
                    LinearLayout quickTasksContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (quickTasksContainer != null) {
                        id = R.id.overview_header_quicktasks_transfers;
                        EasyTaskView quickTasksTransfers = (EasyTaskView) ViewBindings.findChildViewById(view, id);
                        if (quickTasksTransfers != null) {
                            id = R.id.overview_header_quicktasks_watchlists;
                            EasyTaskView quickTasksWatchlists = (EasyTaskView) ViewBindings.findChildViewById(view, id);
                            if (quickTasksWatchlists != null) {
                                id = R.id.overview_header_totalGL;
                                TextView totalGainLoss = (TextView) ViewBindings.findChildViewById(view, id);
                                if (totalGainLoss != null) {
                                    id = R.id.overview_header_totalGL_container;
                                    LinearLayout totalGainLossContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (totalGainLossContainer != null) {
                                        id = R.id.overview_header_totalGL_label;
                                        TextView totalGainLossLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (totalGainLossLabel != null) {
                                            // overviewHeaderInclude is passed twice, once as root
                                            // and once in its own slot, so getRoot returns the
                                            // same object cast above.
                                            return new OverviewHeaderBinding(overviewHeaderInclude, accountValue, accountValueLabel, overviewHeaderInclude,
                                                quickTasksActivity, quickTasksContainer, quickTasksTransfers, quickTasksWatchlists,
                                                totalGainLoss, totalGainLossContainer, totalGainLossLabel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view through the watchlists task is found but
        // overview_header_totalGL is not, id was last set to that ID, so the message names
        // overview_header_totalGL.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

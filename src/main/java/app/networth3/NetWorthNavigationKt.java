package app.networth3;

import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.dralevan.wealth.R;

import vy.ActivityHost;

public final class NetWorthNavigationKt {
    private static final void navigateWithOptions(ActivityHost host, int resId, NavDirections navOptions) {
        // Resolves the NavController hosted in wealthFragmentContainer of the host's activity.
        NavController controller = androidx.navigation.Navigation.findNavController(host.getActivity(), R.id.wealthFragmentContainer);
        // Pops back to resId inclusively before the navOptions are applied.
        controller.popBackStack(resId, true);
        controller.navigate(navOptions);
    }

    private static final void fillDashboardIntent(Intent intent, String deeplink) {
        // The keys are fixed strings that the receiving activity reads.
        intent.putExtra("relayState", "Dashboard");
        // The deeplink argument is stored as the selected account number.
        intent.putExtra("SELECTED_ACCOUNT_NUMBER", deeplink);
        intent.putExtra("FROM_DASHBOARD", false);
        // FLAG_ACTIVITY_NEW_TASK is needed when starting from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Applies the given destination and navigation options to the NavController of the
     * wealth fragment container.
     *
     * @param destinationId The destination ID.
     * @param navOptions    The navigation options.
     */
    public static final void navigateToWealthDestination(ActivityHost host, int destinationId, NavDirections navOptions) {

        navigateWithOptions(host, destinationId, navOptions);
    }

    /**
     * Puts the dashboard extras and the new task flag on the intent.
     *
     * @param deeplink The selected account number.
     */
    public static final void putDashboardExtras(Intent intent, String deeplink) {

        fillDashboardIntent(intent, deeplink);
    }
}

/*
 * WorkManager constraint for work that needs a metered network: it matches work specs whose
 * required network type is METERED and reads the network-state tracker from Trackers. Before API
 * 26 only connectivity is checked, with a warning logged. From API 26 on, work may run only on a
 * connected, metered network.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import trackers.Trackers;

public class MeteredConstraintController extends ConstraintController<NetworkState> {
    /**
     * The tag is used only for the warning logged before API 26.
     */
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public MeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkInfo(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isConstrained(NetworkState state) {
        // For example, a connected unmetered network is unconstrained on API 25 but constrained on
        // API 26 or later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().warning(TAG,
                    "Metered network constraint is not supported before API 26, only checking for connected state.");
            // The warning is logged on every check below API 26, not just once.
            return !state.isConnected();
        }

        // If the network isn't connected, we are constrained anyways (for all API levels).
        // In addition, we can validate the metered accessibility on API levels >= O.
        return !(state.isConnected() && state.isMetered());
    }
}

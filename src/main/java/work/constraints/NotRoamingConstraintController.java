/*
 * WorkManager constraint for work that needs a non-roaming network: it matches NOT_ROAMING work
 * specs and reads the network-state tracker from Trackers. Below API 24 only connectivity is
 * checked, with a warning logged. From API 24 on, work needs a connection that is not roaming.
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

public class NotRoamingConstraintController extends ConstraintController<NetworkState> {
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NotRoamingConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkInfo(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isConstrained(NetworkState state) {
        // N is API 24. For example, a connected roaming network is unconstrained on API 23 but
        // constrained on API 24 or later.
        boolean isSufficientlyS = Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.N;
        if (!isSufficientlyS) {
            Logger.get().warning(TAG,
                    "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            // The roaming state is ignored here, so any connected network lets the work run.
            return !state.isConnected();
        }
        // If the network isn't connected, we are constrained anyways (for all API levels).
        // In addition, we can validate the roaming accessibility on API levels >= N.
        return !(state.isConnected() && state.isNotRoaming());
    }
}

package work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import trackers.Trackers;

/**
 * Treats work requiring NetworkType.CONNECTED as constrained until the tracked network state
 * satisfies it.
 */
public class ConnectedConstraintController extends ConstraintController<NetworkState> {

    public ConnectedConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkInfo(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isConstrained(NetworkState state) {
        // From API 26 the network must also be validated, so a connected but unvalidated network
        // still blocks the work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the network isn't connected, we are constrained anyways (for all API levels).
            // In addition, we can validate the internet accessibility on API levels >= O.
            return !(state.isConnected() && state.isValidated());
        } else {
            // Below API 26 only the connected flag is checked.
            return !state.isConnected();
        }
    }
}

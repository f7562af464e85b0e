/*
 * WorkManager constraint for work that needs an unmetered network: it matches UNMETERED work specs
 * and, on every API level, blocks unless the network is connected and not metered.
 */
package work.constraints;

import android.content.Context;

import androidx.work.NetworkType;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import trackers.Trackers;

public class UnmeteredConstraintController extends ConstraintController<NetworkState> {

    public UnmeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkInfo(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
    }

    @Override
    boolean isConstrained(NetworkState state) {
        // For example, a connected metered network gives true, meaning constrained, and a
        // disconnected one gives true whatever its metered flag.
        return !state.isConnected() || state.isMetered();
    }
}

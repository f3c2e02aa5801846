/*
 * Builds one constraint tracker each for charging, battery-not-low, network state and
 * storage-not-low, all sharing the task executor passed in. All four are created eagerly in the
 * constructor and exposed as read-only properties for callers to observe. Each tracker gets the
 * application context, while the context property keeps whatever was passed.
 */
package app.constraints

import android.content.Context
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

public class ConstraintTrackers(
    public val context: Context,
    taskExecutor: TaskExecutor
) {
    /**
     * Each tracker is given context.applicationContext rather than the passed context, so none
     * holds the caller's own context.
     */
    public val batteryChargingTracker: ConstraintTracker<Boolean> =
        BatteryChargingTracker(
            context = context.applicationContext,
            taskExecutor = taskExecutor
        )

    public val batteryNotLowTracker: BroadcastReceiverConstraintTracker<Boolean> =
        BatteryNotLowTracker(
            context = context.applicationContext,
            taskExecutor = taskExecutor
        )

    /**
     * The star projection hides the network tracker's state type, so callers can't read typed
     * states through this property.
     */
    public val networkStateTracker: ConstraintTracker<*> =
        NetworkStateTracker(
            context = context.applicationContext,
            taskExecutor = taskExecutor
        )

    public val storageNotLowTracker: ConstraintTracker<Boolean> =
        StorageNotLowTracker(
            context = context.applicationContext,
            taskExecutor = taskExecutor
        )
}

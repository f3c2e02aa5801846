package app.constraints

import android.content.Context
import executor.TaskExecutor

/**
 * Builds one tracker per constraint. Each gets the application context, so it never keeps the
 * caller's context alive.
 */
public class ConstraintTrackers(
    public val context: Context,
    taskExecutor: TaskExecutor
) {
    /**
     * Each broadcast tracker gets its own distinct trackerType value.
     */
    public val batteryChargingTracker: ConstraintTracker =
        BroadcastConstraintTracker(
            context = context.applicationContext,
            taskExecutor = taskExecutor,
            trackerType = 0
        )

    public val batteryNotLowTracker: BroadcastConstraintTracker =
        BroadcastConstraintTracker(
            context = context.applicationContext,
            taskExecutor = taskExecutor,
            trackerType = 1
        )

    public val networkStateTracker: ConstraintTracker =
        NetworkConstraintTracker(
            context = context.applicationContext,
            taskExecutor = taskExecutor
        )

    public val storageNotLowTracker: ConstraintTracker =
        BroadcastConstraintTracker(
            context = context.applicationContext,
            taskExecutor = taskExecutor,
            trackerType = 2
        )
}

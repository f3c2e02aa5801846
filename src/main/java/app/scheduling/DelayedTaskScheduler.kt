/*
 * Schedules one DispatchRunnable per token on the scheduler's Handler to run after 90 minutes,
 * recording it in a token-to-runnable map guarded by lock so cancel can find the pending runnable
 * and remove it from the Handler.
 */
package app.scheduling

import android.os.Handler
import app.handler.RunnableScheduler
import app.listener.SchedulerListener
import app.tasks.DispatchRunnable
import app.token.ScheduleToken
import java.util.concurrent.TimeUnit

public class DelayedTaskScheduler(val runnableScheduler: RunnableScheduler, val callbacks: SchedulerListener?) {
    val lock: Any = Any()
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90L)
    val tokenRunnables: LinkedHashMap<ScheduleToken, Runnable> = LinkedHashMap()

    public fun cancel(token: ScheduleToken) {
        val runnable: Runnable? 
        synchronized(this.lock) {
            runnable = tokenRunnables.remove(token)
        }
        if (runnable != null) {
            (this.runnableScheduler.handler as Handler).removeCallbacks(runnable)
        }
    }

    public fun schedule(token: ScheduleToken) {
        val runnable = DispatchRunnable(2, this, token)
        synchronized(this.lock) {
            // Scheduling the same token again replaces its map entry, so a later cancel removes
            // only the newest runnable from the Handler.
            this.tokenRunnables[token] = runnable
        }
        (this.runnableScheduler.handler as Handler).postDelayed(runnable, this.timeoutMillis)
    }
}

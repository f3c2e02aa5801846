/*
 * Supplies one of a MainActivity's view-model objects on each call, chosen by index: 0, 3 and 6
 * give its default factory, 1, 4 and 7 give its store, and 2, 5 and any other index give its
 * default creation extras.
 */
package app.flow.mapping

import com.calbedor.airhornsound.app.MainActivity

class ActivityViewModelSource(val activity: MainActivity, val index: Int) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0  -> return activity.defaultViewModelProviderFactory
            1  -> return activity.viewModelStore
            2  -> return activity.defaultViewModelCreationExtras
            3  -> return activity.defaultViewModelProviderFactory
            4  -> return activity.viewModelStore
            5  -> return activity.defaultViewModelCreationExtras
            6  -> return activity.defaultViewModelProviderFactory
            7  -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}

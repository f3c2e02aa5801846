/*
 * Declares only a prefixed logging tag private to this file.
 */
package app.constraints

import androidx.work.Logger

private val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")

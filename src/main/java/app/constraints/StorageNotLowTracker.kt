package app.constraints

import logging.Logger

/**
 * Log tag for this tracker, carrying the shared logging prefix.
 */
private val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")

package app.history

import kotlinx.serialization.Serializable

/** The second reward screen. */
@Serializable
object HistoryRoute

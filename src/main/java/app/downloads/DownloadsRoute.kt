package app.downloads

import kotlinx.serialization.Serializable

/** A reward / unlock screen. */
@Serializable
object DownloadsRoute

/*
 * Serializable destination of the video list, with no arguments.
 */
package app.videos

import kotlinx.serialization.Serializable

@Serializable
object VideosRoute

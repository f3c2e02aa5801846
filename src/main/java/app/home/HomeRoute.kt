package app.home

import kotlinx.serialization.Serializable

/** The start destination: the splash screen. */
@Serializable
object HomeRoute

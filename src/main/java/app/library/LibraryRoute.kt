package app.library

import kotlinx.serialization.Serializable

/** The home feed with the drawer. */
@Serializable
object LibraryRoute

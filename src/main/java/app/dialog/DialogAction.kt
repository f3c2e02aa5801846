package app.dialog

import kotlinx.serialization.Serializable

/** The dialog shown after an earned reward. */
@Serializable
object DialogAction

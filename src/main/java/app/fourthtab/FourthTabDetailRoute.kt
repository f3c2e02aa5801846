package app.fourthtab

import kotlinx.serialization.Serializable

/** The detail destination of the fourth tab, for the item [id]. */
@Serializable
data class FourthTabDetailRoute(val id: String)

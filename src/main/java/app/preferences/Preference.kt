/*
 * Holds a preference key together with a nullable long value.
 */
package app.preferences

data class Preference(
    val key: String,
    val value: Long?
)

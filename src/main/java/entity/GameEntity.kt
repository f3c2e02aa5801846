/*
 * Immutable record of a game's id, name, category, URL and thumbnail URL.
 */
package entity

data class GameEntity(
    val id: String, val url: String, val urlThumb: String, val name: String, val category: String
)

/*
 * Immutable value describing a game by link, thumbnail link, display name and category string.
 */
package app.content.model

data class Game(
    val id: String,
    val url: String,
    val urlThumb: String,
    val name: String,
    val category: String,
)

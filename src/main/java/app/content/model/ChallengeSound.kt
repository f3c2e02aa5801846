package app.content.model

import app.util2.AppUtils

/**
 * Equality and hashCode compare all five fields, lockType included.
 */
data class ChallengeSound(
    val id: String,
    val name: String,
    val lockType: AppUtils,
    val imageUrl: String,
    val audioUrl: String,
)

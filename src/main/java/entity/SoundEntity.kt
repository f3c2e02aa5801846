package entity

data class SoundEntity private constructor(
    val id: String,
    val name: String,
    val play: Int,
    var isEarned: Boolean,
    val audioUrl: String,
    val imageUrl: String
) {
    /**
     * isEarned comes first and play last here. Mutating isEarned changes hashCode.
     */
    constructor(
        isEarned: Boolean,
        id: String,
        name: String,
        audioUrl: String,
        imageUrl: String,
        play: Int
    ) : this(id, name, play, isEarned, audioUrl, imageUrl)
}

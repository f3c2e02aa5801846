package entity

data class SoundEntity private constructor(
    val id: String,
    val name: String,
    val play: Int,
    var isEarned: Boolean,
    val audioUrl: String,
    val imageUrl: String,
    // The sound's category, which the grouped list numbers by (MappedFlowCollector kind 16).
    val category: Int = 0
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
        play: Int,
        category: Int = 0
    ) : this(id, name, play, isEarned, audioUrl, imageUrl, category)
}

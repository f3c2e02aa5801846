package app.navigation.video

/** What a screen runs when its user is done with it (the game player's exit). */
fun interface ResultCallback {
    fun onResult()
}

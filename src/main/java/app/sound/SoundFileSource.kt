package app.sound

import app.network2.NetworkDataSource
import kotlinx.coroutines.CoroutineDispatcher

/** The sound files of the player screens: the network source and the dispatcher it runs on. */
class SoundFileSource(
    val dataSource: NetworkDataSource,
    val dispatcher: CoroutineDispatcher
)

package audio

import media.TrackFormat

/**
 * The message carries only errorCode; trackFormat may be null.
 */
class AudioWriteException(
    val errorCode: Int,
    val trackFormat: TrackFormat?,
    val retryable: Boolean,
) : Exception("AudioTrack write failed: $errorCode")

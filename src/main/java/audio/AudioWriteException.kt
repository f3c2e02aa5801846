/*
 * Exception for a failed AudioTrack write whose message embeds errorCode, with an optional Format
 * and a retryable flag.
 */
package audio

import androidx.media3.common.Format

class AudioWriteException(
    val errorCode: Int,
    val trackFormat: Format?,
    val retryable: Boolean,
) : Exception("AudioTrack write failed: $errorCode")

/*
 * Syncs the worker's sound settings repository and returns its success flag; the cast throws for
 * other types.
 */
package app.sync

import app.sound.SoundSettingsRepository as SoundRepository
import com.calbedor.airhornsound.core.worker.SyncWorker

class SyncFirstTask (val worker: SyncWorker){
    suspend fun run(): Boolean {
        val soundRepository = worker.soundRepository as SoundRepository
        return soundRepository.sync()
    }
}

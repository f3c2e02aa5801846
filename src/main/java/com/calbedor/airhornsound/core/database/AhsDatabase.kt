package com.calbedor.airhornsound.core.database

import androidx.room.RoomDatabase
import app.dao.CacheDao
import app.dao.ChallengeDao
import app.dao.SoundDao
import app.dao.VideoDao

/**
 * The app's Room database (file ahs_db): sound_entity, challenge_entity, video_entity and
 * game_entity. Room.databaseBuilder builds [AhsDatabase_Impl].
 */
abstract class AhsDatabase : RoomDatabase() {
    /** challenge_entity, for the repository tagged 21. */
    abstract fun soundDao(): ChallengeDao

    /** video_entity, for the repository tagged 22. */
    abstract fun recordDao(): VideoDao

    /** sound_entity, for SoundRepository. */
    abstract fun settingsDao(): SoundDao

    /** game_entity, for the game repository. */
    abstract fun entryDao(): CacheDao
}

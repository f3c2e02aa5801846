package com.galtano.sdk.compose.core.database

import androidx.room.RoomDatabase

/** The SDK's Room database (file bigqsdk_db) of in-house ads, bigq_ad_entity. Room.databaseBuilder builds [BigQSdkDatabase_Impl]. */
abstract class BigQSdkDatabase : RoomDatabase() {
    abstract fun sdkDao(): BigQAdDao
}

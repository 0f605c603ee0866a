package eu.calrenex.kmp.database.room

import androidx.room3.RoomDatabaseConstructor

/**
 * Each platform supplies the object; Room calls initialize to build the database instance.
 */
@Suppress("NO_ACTUAL_FOR_EXPECT")
internal object AppDatabaseConstructor : RoomDatabaseConstructor<AppDatabase> {
    override fun initialize(): AppDatabase = AppDatabase_Impl()
}

/*
 * Builds the JVM database in a .arty folder under the user's home directory and creates that
 * folder first.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.koin.core.annotation.Single

@Single
internal fun appDatabaseBuilder(): AppDatabase {
    val dbFile = File(System.getProperty("user.home"), ".arty/${AppDatabase.DATABASE_FILE_NAME}")
    dbFile.parentFile?.mkdirs()
    // A schema version with no migration path drops all tables, and queries run on Dispatchers.IO.
    return Room.databaseBuilder<AppDatabase>(
        name = dbFile.absolutePath,
    )
        .fallbackToDestructiveMigration(dropAllTables = true)
        .setDriver(WithoutWalAutoCheckpoint(BundledSQLiteDriver()))
        .setQueryCoroutineContext(Dispatchers.IO)
        .build()
}

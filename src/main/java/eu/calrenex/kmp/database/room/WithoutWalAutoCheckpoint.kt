/*
 * Wraps an SQLiteDriver so each opened connection has WAL auto-checkpointing switched off, leaving
 * checkpoints to explicit calls; the pool flag comes from the delegate.
 */
package eu.calrenex.kmp.database.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.execSQL

class WithoutWalAutoCheckpoint(private val delegate: SQLiteDriver) : SQLiteDriver {

    companion object {
        private const val NO_AUTO_CHECKPOINT = "PRAGMA wal_autocheckpoint = 0"
    }

    override fun open(fileName: String): SQLiteConnection = delegate.open(fileName).also { connection ->
        connection.execSQL(NO_AUTO_CHECKPOINT)
    }

    /**
     * Forces the JVM getter name hasConnectionPool instead of the default getHasConnectionPool.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("hasConnectionPool")
    override val hasConnectionPool: Boolean
        get() = delegate.hasConnectionPool
}

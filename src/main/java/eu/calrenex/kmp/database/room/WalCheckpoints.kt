/*
 * Keeps the SQLite write-ahead log small by running TRUNCATE checkpoints: start performs one
 * checkpoint synchronously, then launches a loop on an IO scope that repeats it every five minutes
 * while the scope stays active.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.executeSQL
import androidx.room3.useWriterConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.minutes

@Single
class WalCheckpoints(private val database: AppDatabase) {

    companion object {
        private val CHECKPOINT_INTERVAL = 5.minutes

        private const val CHECKPOINT = "PRAGMA wal_checkpoint(TRUNCATE)"
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun start() {
        // Blocks the calling thread until the first checkpoint finishes.
        runBlocking { checkpoint() }
        scope.launch {
            while (isActive) {
                delay(CHECKPOINT_INTERVAL)
                checkpoint()
            }
        }
    }

    /**
     * Runs a TRUNCATE checkpoint on the writer connection; any failure is ignored.
     */
    suspend fun checkpoint() {
        runCatching {
            database.useWriterConnection { it.executeSQL(CHECKPOINT) }
        }
    }
}

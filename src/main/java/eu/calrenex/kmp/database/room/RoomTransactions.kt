/*
 * Runs each suspending block inside a Room write transaction on AppDatabase and returns its
 * result; Koin supplies one shared instance bound as DatabaseTransactions.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.withWriteTransaction
import org.koin.core.annotation.Single

@Single(binds = [DatabaseTransactions::class])
class RoomTransactions(private val database: AppDatabase) : DatabaseTransactions {
    override suspend fun <T> inWrite(block: suspend () -> T): T = database.withWriteTransaction {
        block()
    }
}

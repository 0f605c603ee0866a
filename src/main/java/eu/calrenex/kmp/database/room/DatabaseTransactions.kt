package eu.calrenex.kmp.database.room

/**
 * Implementations run the block as one write transaction and return its result.
 */
interface DatabaseTransactions {
    /**
     * Runs [block] in a database write transaction.
     */
    suspend fun <T> inWrite(block: suspend () -> T): T
}

/*
 * Supplies a stream of update status and a way to start a release check.
 */
package eu.calrenex.kmp.settings.domain.update

import kotlinx.coroutines.flow.Flow

interface AppUpdateRepository {
    fun observeStatus(): Flow<AppUpdateStatus>

    suspend fun check()
}

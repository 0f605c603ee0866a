/*
 * Keeps the update-check status in one state flow that observers read; check() sets it to
 * CHECKING, asks the API for the latest release and stores the answer, or UNREACHABLE when none
 * comes back.
 */
package eu.calrenex.kmp.settings.data.update

import eu.calrenex.kmp.settings.domain.update.AppUpdateRepository
import eu.calrenex.kmp.settings.domain.update.AppUpdateStatus
import eu.calrenex.kmp.settings.domain.update.UpdateCheckState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.annotation.Single

@Single(binds = [AppUpdateRepository::class])
internal class AppUpdateRepositoryImpl(private val api: AppUpdateApi) : AppUpdateRepository {

    private val status = MutableStateFlow(AppUpdateStatus())

    override fun observeStatus(): Flow<AppUpdateStatus> = status.asStateFlow()

    override suspend fun check() {
        // A second call during a running check returns at once.
        if (status.value.state == UpdateCheckState.CHECKING) return
        val previous = status.value.state
        status.value = status.value.copy(state = UpdateCheckState.CHECKING)
        try {
            status.value = api.latestRelease()
                ?.let { status.value.answered(it.version, it.downloadUrl) }
                ?: status.value.copy(state = UpdateCheckState.UNREACHABLE)
        } finally {
            // Still CHECKING only if latestRelease threw; the saved state is restored and the
            // exception propagates.
            if (status.value.state == UpdateCheckState.CHECKING) {
                status.value = status.value.copy(state = previous)
            }
        }
    }
}

/*
 * Periodically checks whether the stored backup settings say a backup is due at the clock's
 * current time, and creates one through the repository if so. The loop starts when the object is
 * constructed, waits a short grace period, then repeats at a fixed interval. runIfDue launches one
 * extra check on the same scope and returns at once. A mutex makes the checks run one at a time,
 * and each check reads the settings again once it holds the lock.
 */
package eu.calrenex.kmp.backup.data

import eu.calrenex.kmp.backup.domain.BackupRepository
import eu.calrenex.kmp.backup.domain.BackupScheduler
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.Single

/**
 * Runs the due-backup check on a background loop; [runIfDue] triggers an extra check on demand.
 */
@Single(binds = [BackupScheduler::class], createdAtStart = true)
class DefaultBackupScheduler
    constructor(
        private val backups: BackupRepository,
        private val settings: BackupSettingsStore,
        private val clock: Clock,
        dispatcher: CoroutineDispatcher,
    ) : BackupScheduler {
        // SupervisorJob keeps a failing on-demand check from cancelling the scope, and with it the
        // periodic loop.
        private val scope = CoroutineScope(SupervisorJob() + dispatcher)

        private val running = Mutex()

        init {
            scope.launch {
                delay(STARTUP_GRACE)
                while (currentCoroutineContext().isActive) {
                    backUpIfDue()
                    delay(CHECK_INTERVAL)
                }
            }
        }

        override fun runIfDue() {
            scope.launch { backUpIfDue() }
        }

        private suspend fun backUpIfDue() {
            running.withLock {
                if (settings.current().isDue(clock.now())) {
                    try {
                        backups.createBackup()
                    } catch (cancellation: CancellationException) {
                        throw cancellation
                    } catch (failure: Exception) {
                        // A failed backup is left to the next check.
                    }
                }
            }
        }

        companion object {
            val STARTUP_GRACE: Duration = 1.minutes

            val CHECK_INTERVAL: Duration = 1.hours
        }
    }

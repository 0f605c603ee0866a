package eu.calrenex.kmp.settings.domain.tutor

import org.koin.core.annotation.Factory

/**
 * Stops an in-flight download of the local tutor model.
 */
@Factory
public class StopLocalTutorModelDownloadUseCase(
    private val manager: LocalTutorModelManager,
) {
    /**
     * Not suspending, so it only forwards the stop request to the manager.
     */
    public operator fun invoke(): Unit = manager.stopDownload()
}

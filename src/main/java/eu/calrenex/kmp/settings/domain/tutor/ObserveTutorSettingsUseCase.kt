package eu.calrenex.kmp.settings.domain.tutor

import eu.calrenex.kmp.settings.domain.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Streams the [TutorSettings] part of the app settings, skipping repeated values.
 */
@Factory
public class ObserveTutorSettingsUseCase(
    private val repository: SettingsRepository,
) {
    /**
     * Collectors wake only when the tutor part changes; edits to other settings map to an equal
     * value and are dropped.
     */
    public operator fun invoke(): Flow<TutorSettings> =
        repository.observeSettings().map { it.tutor }.distinctUntilChanged()
}

package eu.calrenex.kmp.settings.domain.language

import eu.calrenex.kmp.settings.domain.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Observes the app's own display language from the stored settings, emitting only when it
 * changes.
 */
@Factory
public class ObserveInterfaceLanguageUseCase(
    private val repository: SettingsRepository,
) {
    /**
     * The map emits on every settings change, even one that only touches other fields;
     * distinctUntilChanged drops consecutive equal values, so collectors see a language only when
     * it actually changes.
     */
    public operator fun invoke(): Flow<InterfaceLanguage> =
        repository.observeSettings().map { settings ->
            settings.interfaceLanguage
        }.distinctUntilChanged()
}

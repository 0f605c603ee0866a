package eu.calrenex.kmp.dictionary.data

import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears BOTH definition caches of the repository whenever the [DictionarySettings] change, so a
 * settings change takes effect on the very next lookup instead of being masked by cached entries.
 */
internal class SettingsCacheClearer(
    private val repository: DictionaryRepositoryImpl,
) : FlowCollector<DictionarySettings> {

    /**
     * Each cache clears under its own lock, so a lookup between the two calls can still hit a
     * stale English entry.
     */
    override suspend fun emit(value: DictionarySettings) {
        repository.cache.clear()
        repository.englishCache.clear()
    }
}

package eu.calrenex.kmp.dictionary.domain.settings

import kotlinx.coroutines.flow.Flow

/** Persists the user's dictionary-lookup configuration (dictionary/translation source + details fetching). */
interface DictionarySettingsRepository {
    /** The current settings. */
    fun observeSettings(): Flow<DictionarySettings>

    /** Replaces the whole settings snapshot. */
    suspend fun setSettings(settings: DictionarySettings)
}

package eu.calrenex.kmp.dictionary.data.settings

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettingsRepository
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySourceRole
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

private const val DICTIONARY_KEY = "dictionary_source"
private const val TRANSLATOR_KEY = "translator_source"
private const val WORD_DETAILS_KEY = "word_details"
/**
 * Must differ from every real source id, or a chosen source would read back as "none".
 */
private const val NO_SOURCE = ""
private const val ENABLED = "on"
private const val DISABLED = "off"

/**
 * Room-backed [DictionarySettingsRepository]. Each setting is a key/value row read through
 * [AppSettingsDao]; the observed domain model is assembled from the key/value map.
 */
@Single(binds = [DictionarySettingsRepository::class])
class DictionarySettingsRepositoryImpl(
    private val dao: AppSettingsDao,
) : DictionarySettingsRepository {

    override fun observeSettings(): Flow<DictionarySettings> =
        dao.observeAll().map { rows ->
            val byKey = rows.associate { it.key to it.value }
            // Any absent key, unknown id or id of the wrong role falls back to these defaults.
            val defaults = DictionarySettings()
            DictionarySettings(
                dictionary = byKey[DICTIONARY_KEY]?.toSource(DictionarySourceRole.DICTIONARY)
                    ?: defaults.dictionary,
                translator = byKey.storedTranslator(defaults.translator),
                wordDetails = byKey[WORD_DETAILS_KEY]?.let { it == ENABLED } ?: defaults.wordDetails,
            )
        }

    override suspend fun setSettings(settings: DictionarySettings) {
        dao.put(AppSettingDto(DICTIONARY_KEY, settings.dictionary.id))
        // Writes the empty marker instead of deleting the row, so "none" stays distinct from
        // "never set".
        dao.put(AppSettingDto(TRANSLATOR_KEY, settings.translator?.id ?: NO_SOURCE))
        // Any stored value other than ENABLED reads back as false.
        dao.put(AppSettingDto(WORD_DETAILS_KEY, if (settings.wordDetails) ENABLED else DISABLED))
    }
}

/**
 * Resolves the stored Translator value: an absent key keeps [default]; the empty marker means the
 * user deliberately chose none; a real id resolves to that source, or [default] for an unknown id.
 */
private fun Map<String, String>.storedTranslator(default: DictionarySource?): DictionarySource? =
    when (val stored = this[TRANSLATOR_KEY]) {
        null -> default
        // The empty marker is what setSettings writes for a null translator, so it must map back
        // to null, not to the default.
        NO_SOURCE -> null
        else -> stored.toSource(DictionarySourceRole.TRANSLATOR) ?: default
    }

/**
 * An id naming a source of another role is treated as unknown, so a dictionary id stored under the
 * translator key is ignored.
 */
private fun String.toSource(role: DictionarySourceRole): DictionarySource? =
    DictionarySource.fromId(this)?.takeIf { it.role == role }

package eu.calrenex.kmp.dictionary.data

import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource

/**
 * The lookup coordinator: routes a word to the user's selected source.
 *
 *  - **Explain** → the `dictionary` source, falling back to the `translator` when that source is
 *    missing or can't answer. If the `dictionary` source suffices, the translator is not asked.
 *  - **Learn mode** → the `translator` source. Returns `null` when none is picked.
 */
class WordSources(
    private val sources: Map<DictionarySource, WordSource>,
) {
    suspend fun ask(word: String, configured: DictionarySettings): SourceEntry? {
        // A non-null dictionary entry returns at once; a null entry or an absent source falls
        // through to the translator, always in the default direction.
        sources[configured.dictionary]?.lookup(word)?.let { entry -> return entry }
        // With no translator picked, a dictionary miss ends the lookup with null.
        val translator = configured.translator ?: return null
        return sources[translator]?.lookup(word)
    }

    /**
     * The source for the translation **learn mode** renders with. Returns `null` when no translator
     * is picked or it has no source.
     */
    suspend fun render(
        word: String,
        direction: TranslationDirection,
        configured: DictionarySettings,
    ): SourceEntry? {
        // Unlike ask, learn mode never consults the dictionary source, only the translator, in the
        // caller's direction.
        val translator = configured.translator ?: return null
        return sources[translator]?.lookup(word, direction)
    }
}

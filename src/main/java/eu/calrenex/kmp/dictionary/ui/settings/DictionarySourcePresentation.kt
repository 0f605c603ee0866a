/*
 * Turns each DictionarySource into the text shown in settings. origin() gives a translated label
 * for the local and tutor sources and a fixed host name for the online ones. description() then
 * fills one formatted resource string with that origin and the text from the private
 * explanation(). All three are composable, so they can only run during composition, where
 * stringResource reads the current resources.
 */
package eu.calrenex.kmp.dictionary.ui.settings

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_source_description
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_source_free_api_description
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_source_local
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_source_local_description
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_source_my_memory_description
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_source_tutor_description
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_source_tutor_model
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_source_wiktionary_description
import org.jetbrains.compose.resources.stringResource

/**
 * UI-facing presentation for [DictionarySource] — origin and explanatory description.
 */
@Composable
fun DictionarySource.origin(): String = when (this) {
    DictionarySource.LOCAL -> stringResource(Res.string.dictionary_source_local)
    // Online sources show their host name as a literal that is never translated; only LOCAL and
    // TUTOR_MODEL go through string resources.
    DictionarySource.FREE_DICTIONARY_API -> "freedictionaryapi.com"
    DictionarySource.MY_MEMORY -> "api.mymemory.translated.net"
    DictionarySource.TUTOR_MODEL -> stringResource(Res.string.dictionary_source_tutor_model)
    DictionarySource.GERMAN_WIKTIONARY -> "de.wiktionary.org"
}

/** Explanatory secondary text built from the origin and the explanation. */
@Composable
fun DictionarySource.description(): String =
    stringResource(Res.string.dictionary_source_description, origin(), explanation())

/**
 * Picks one description resource for each source and resolves it. Because the when is an
 * exhaustive expression over the enum, adding a source breaks compilation until it gets an entry
 * here.
 */
@Composable
private fun DictionarySource.explanation(): String = stringResource(
    when (this) {
        DictionarySource.LOCAL -> Res.string.dictionary_source_local_description
        DictionarySource.FREE_DICTIONARY_API -> Res.string.dictionary_source_wiktionary_description
        DictionarySource.MY_MEMORY -> Res.string.dictionary_source_my_memory_description
        DictionarySource.TUTOR_MODEL -> Res.string.dictionary_source_tutor_description
        DictionarySource.GERMAN_WIKTIONARY -> Res.string.dictionary_source_free_api_description
    },
)

/*
 * Turns a DictionaryError into user-facing text. The JvmName annotation fixes the name of the
 * generated JVM class.
 */
@file:JvmName("DictionaryErrorKt")

package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_lookup_failed
import eu.calrenex.kmp.llm.readableMessage
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun DictionaryError.text(): String =
    when (this) {
        is DictionaryError.Tutor -> failure.readableMessage()
        // Lookup failures read a localized string resource, which is why text must be called from
        // a composable.
        DictionaryError.LookupFailed -> stringResource(Res.string.dictionary_lookup_failed)
    }

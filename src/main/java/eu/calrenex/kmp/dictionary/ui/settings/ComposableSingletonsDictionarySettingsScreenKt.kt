/*
 * Holds two composable lambdas as shared singleton values, each rendering
 * DictionarySettingsContent with fixed settings, empty callbacks and default actions.
 */
package eu.calrenex.kmp.dictionary.ui.settings

import androidx.compose.runtime.Composable

import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource

object ComposableSingletonsDictionarySettingsScreenKt {
    /**
     * Passes a default DictionarySettings, so the source shown is whatever that constructor
     * chooses.
     */
    internal val `lambda$-478829021`: @Composable () -> Unit = {
        DictionarySettingsContent(
            DictionarySettings(),
            {},
            {},
            actions = DictionarySettingsActions(),
        )
    }

    /**
     * Same as the lambda above, except it sets the dictionary to DictionarySource.TUTOR_MODEL.
     */
    internal val `lambda$463479123`: @Composable () -> Unit = {
        DictionarySettingsContent(
            DictionarySettings(dictionary = DictionarySource.TUTOR_MODEL),
            {},
            {},
            actions = DictionarySettingsActions(),
        )
    }
}

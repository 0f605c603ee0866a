/*
 * Holds two composable lambdas rendering DirectionSwitch, one for GERMAN_TO_ENGLISH and one for
 * ENGLISH_TO_GERMAN, each with an empty onSwap so pressing the switch changes nothing.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection

/**
 * Both lambdas are object properties, built once and reused.
 */
internal object `ComposableSingletons$DirectionSwitchKt` {
    /**
     * @see eu.calrenex.kmp.dictionary.ui.screen.DirectionSwitch
     */
    val `lambda$85762591`: @Composable() (() -> Unit) =
        {
            DirectionSwitch(
                direction = TranslationDirection.GERMAN_TO_ENGLISH,
                onSwap = {},
            )
        }

    /**
     * @see eu.calrenex.kmp.dictionary.ui.screen.DirectionSwitch
     */
    val `lambda$-790220543`: @Composable() (() -> Unit) =
        {
            DirectionSwitch(
                direction = TranslationDirection.ENGLISH_TO_GERMAN,
                onSwap = {},
            )
        }
}

/*
 * Renders a German sample sentence through LookupText with no-op callbacks, marking "häuser" as
 * known and "fluss" as learning.
 */
package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

object ComposableSingletonsLookupTextKt {
    /**
     * Held as a val on an object, so each read returns the same lambda instance.
     */
    internal val lambda_1060136113: @Composable () -> Unit = {
        LookupText(
            text = "Die Häuser am Fluss standen leer.",
            onWordClick = {},
            onWordHover = {},
            style = ArtyTheme.typography.readingBody,
            color = ArtyColors.inkText,
            marks = LookupTextMarks(
                known = setOf("häuser"),
                learning = setOf("fluss"),
                styles = lookupTextStyles(),
            ),
        )
    }
}

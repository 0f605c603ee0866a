/*
 * Two sample HeaderRow lambdas with identical action slots, a non-primary import button followed
 * by a quiz button. They differ only in the title slot: a SectionHeader in one, a plain H1 Text in
 * the other.
 */
@file:Suppress("unused", "DEPRECATION_ERROR", "UNCHECKED_CAST")

package eu.calrenex.kmp.design.components.molecules

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.theme.ArtyTheme

internal val headerRowWithSectionHeader: @Composable () -> Unit = {
        HeaderRow(
            {
                // Both buttons have empty onClick lambdas, and only this one sets primary = false;
                // the quiz button keeps ArtyButton's default.
                ArtyButton("Import words", {}, primary = false)

                ArtyButton("Take a words quiz", {})
            },
        ) {
            // The word count is the eyebrow above the title.
            SectionHeader(eyebrow = "930 words, A to Z", title = "Your vocabulary")
        }
}

internal val headerRowWithWordCount: @Composable () -> Unit = {
        HeaderRow(
            {
                ArtyButton("Import words", {}, primary = false)

                ArtyButton("Take a words quiz", {})
            },
        ) {
            Text("930 words", style = ArtyTheme.typography.headlineH1)
        }
}

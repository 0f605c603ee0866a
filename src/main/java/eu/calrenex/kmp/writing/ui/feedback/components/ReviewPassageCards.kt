/*
 * Renders the review screen's three text passages through one private PassageCard, so they share
 * the card, title row and copy action: the learner's text, what went well, and the polished
 * version. Each public composable only chooses its title and copy-label resources and its text
 * colour. What-went-well uses a muted colour; the other two use the theme's onSurface.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.molecules.CardTitleRow
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_copy_polished
import eu.calrenex.kmp.writing.ui.generated.resources.writing_copy_what_went_well
import eu.calrenex.kmp.writing.ui.generated.resources.writing_copy_your_text
import eu.calrenex.kmp.writing.ui.generated.resources.writing_polished
import eu.calrenex.kmp.writing.ui.generated.resources.writing_what_went_well
import eu.calrenex.kmp.writing.ui.generated.resources.writing_your_text
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** The learner's own text, as it was sent for review. */
@Composable
fun YourTextCard(text: String, modifier: Modifier = Modifier) =
    PassageCard(Res.string.writing_your_text, Res.string.writing_copy_your_text, text, MaterialTheme.colorScheme.onSurface, modifier)

/** The tutor's few sentences on what this piece does well. */
@Composable
fun WhatWentWellCard(text: String, modifier: Modifier = Modifier) =
    PassageCard(Res.string.writing_what_went_well, Res.string.writing_copy_what_went_well, text, ArtyColors.mutedText3, modifier)

/** The whole piece as the tutor polished it. */
@Composable
fun PolishedCard(text: String, modifier: Modifier = Modifier) =
    PassageCard(Res.string.writing_polished, Res.string.writing_copy_polished, text, MaterialTheme.colorScheme.onSurface, modifier)

/** A titled card holding one passage, with a copy action for it. */
@Composable
private fun PassageCard(
    title: StringResource,
    copyLabel: StringResource,
    text: String,
    color: Color,
    modifier: Modifier,
) {
    // fillMaxWidth is appended to the caller's modifier, so every card spans the full width it is
    // given.
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        // spacedBy keeps a fixed gap between the title row and the passage.
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            // The title and the copy label are resolved from string resources here. copyText is
            // the raw passage, so the copy action copies exactly the text the card shows.
            CardTitleRow(
                title = stringResource(title),
                copyText = text,
                copyLabel = stringResource(copyLabel),
            )
            // Every card uses the body style; only the colour differs between them.
            Text(text = text, style = ArtyTheme.typography.body, color = color)
        }
    }
}

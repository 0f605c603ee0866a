/*
 * Shows a centered "generating" notice: a tinted thinking icon sits above a muted, centered
 * caption in a full-width column, spaced by the theme's 16 spacing step. The icon's content
 * description and the caption come from the same string resource, so assistive technology
 * announces the text that is shown. A 1440 dp wide preview renders the notice inside the theme.
 */
package eu.calrenex.kmp.grammar.ui.exercises.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import org.jetbrains.compose.resources.stringResource

import eu.calrenex.kmp.design.components.atoms.ArtyThinkingIcon
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_generating

@Composable
fun GeneratingNotice(modifier: Modifier = Modifier) {
    // The caller's modifier comes first and fillMaxWidth is added after it, so callers can add
    // padding or other modifiers while the column still spans the available width.
    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ArtyThinkingIcon(
            contentDescription = stringResource(
                Res.string.grammar_generating
            ),
            tint = ArtyColors.tutorVoiceAccent,
        )
        Text(
            text = stringResource(
                Res.string.grammar_generating
            ),
            color = ArtyColors.mutedText1,
            textAlign = TextAlign.Center,
            style = ArtyTheme.typography.body,
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun GeneratingNoticePreview() {
    ArtyTheme {
        GeneratingNotice()
    }
}

/*
 * Renders a full-width caption in the theme's muted colour and caption style, with a top gap of
 * the theme's space12.
 */
package eu.calrenex.kmp.onboarding.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

@Composable
fun StepCaption(text: String, modifier: Modifier = Modifier) {
    // Caller modifiers are applied before the forced full width and top padding.
    Text(
        text = text,
        color = ArtyColors.mutedText2,
        style = ArtyTheme.typography.caption,
        modifier = modifier.fillMaxWidth().padding(top = ArtyTheme.spacing.space12),
    )
}

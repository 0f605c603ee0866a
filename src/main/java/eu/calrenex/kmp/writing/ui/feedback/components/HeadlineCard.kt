/*
 * Shows a text string as a card title inside an ArtyCard that fills the available width, with a
 * themed preview.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.theme.ArtyTheme

@Composable
fun HeadlineCard(text: String, modifier: Modifier = Modifier) {
    // fillMaxWidth is appended after whatever the caller passes, so caller modifiers come earlier
    // in the chain.
    ArtyCard(modifier.fillMaxWidth()) {
        // Colour comes from MaterialTheme while the text style comes from ArtyTheme.
        Text(text, color = MaterialTheme.colorScheme.onSurface, style = ArtyTheme.typography.cardTitle)
    }
}

/**
 * The 1440 dp preview width shows how far the full-width card stretches.
 */
@Preview(widthDp = 1440)
@Composable
private fun HeadlineCardPreview() {
    ArtyTheme {
        HeadlineCard(text = "Headline")
    }
}

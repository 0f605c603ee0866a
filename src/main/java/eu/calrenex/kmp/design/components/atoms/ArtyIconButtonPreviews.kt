/*
 * Gives two IDE previews of ArtyIconButton, each with a different icon and an empty click handler.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.icons.ArtyIcons

@Composable
@Preview
private fun ArtyIconButtonDictionaryPreview() {
    ArtyIconButton(icon = ArtyIcons.dictionary, contentDescription = "Dictionary", onClick = {})
}

@Composable
@Preview
private fun ArtyIconButtonFeedbackPreview() {
    // Passes primary = true so this preview shows the primary styling next to the default one
    // above.
    ArtyIconButton(
        icon = ArtyIcons.feedback,
        contentDescription = "End & get feedback",
        onClick = {},
        primary = true,
    )
}

/*
 * Wraps the Material 3 OutlinedTextField as a full-width controlled input. The caller holds the
 * text and receives every edit through onValueChange, while the theme supplies shape, text styles
 * and border colours. A preview shows the empty state with its placeholder.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Multi-line text input.
 * Surface-coloured container, hairline border, gold focus border.
 */
@Composable
public fun ArtyTextArea(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    enabled: Boolean = true,
) {
    // The container keeps the surface colour whether focused, unfocused or disabled. Only the
    // focused and unfocused borders are overridden, so other colours, including the disabled
    // border, stay at Material defaults.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = MaterialTheme.colorScheme.surface,
        unfocusedContainerColor = MaterialTheme.colorScheme.surface,
        disabledContainerColor = MaterialTheme.colorScheme.surface,
        focusedBorderColor = ArtyColors.goldAccent,
        unfocusedBorderColor = ArtyColors.hairlineBorder,
    )

    // fillMaxWidth is chained after the caller's modifier, so the field always stretches to the
    // available width. Typed text uses readingBody while the placeholder uses body, and an empty
    // placeholder still renders an empty Text.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        textStyle = ArtyTheme.typography.readingBody,
        placeholder = { Text(text = placeholder, style = ArtyTheme.typography.body) },
        shape = ArtyTheme.shapes.cardSmall,
        colors = colors,
    )
}

@Preview
@Composable
private fun ArtyTextAreaPreview() {
    ArtyTheme {
        ArtyTextArea(
            value = "",
            onValueChange = {},
            placeholder = "Today I noticed…",
        )
    }
}

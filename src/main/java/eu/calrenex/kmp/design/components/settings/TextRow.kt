/*
 * Renders a settings row: a semibold title, a space8 spacer, and a full-width single-line outlined
 * text field with a caption-style placeholder and a gold border when focused. No state is kept
 * here. Typed text appears only after the caller passes the new string back as value.
 */
package eu.calrenex.kmp.design.components.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * A settings row with a [title] over a single-line text field. Stateless: the caller owns [value]
 * and feeds each [onValueChange] result back.
 */
@Composable
fun TextRow(
    title: String,
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding goes on the caller's modifier after fillMaxWidth, so the row spans its parent and
    // insets the title and field by space16 sideways and space14 vertically.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = ArtyTheme.spacing.space16,
                vertical = ArtyTheme.spacing.space14,
            ),
    ) {
        Text(
            text = title,
            color = ArtyColors.inkText,
            style = ArtyTheme.typography.body,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space8))
        // singleLine keeps input on one line. The placeholder shows only while value is empty.
        // Only the focused and unfocused border colors differ from the Material defaults.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            textStyle = ArtyTheme.typography.body,
            shape = ArtyTheme.shapes.cardSmall,
            placeholder = {
                Text(
                    text = placeholder,
                    color = ArtyColors.mutedText1,
                    style = ArtyTheme.typography.caption,
                )
            },
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ArtyColors.goldAccent,
                unfocusedBorderColor = ArtyColors.hairlineBorder,
            ),
        )
    }
}

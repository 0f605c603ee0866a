/*
 * Wraps a Material 3 outlined text field into a themed search input. The caller owns the text: the
 * field shows `value` and reports edits through `onValueChange`, so the caller must feed the new
 * text back in. Two extras are opt-in. The trailing clear button, drawn by ClearFieldButton,
 * appears only when `onClear` is given and the text is non-empty. The keyboard Search action
 * appears only when `onSubmit` is given.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_clear_field
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Size of the tappable clear target; the icon inside it is smaller and centred.
 */
private val CLEAR_TARGET_SIZE = 36.dp
private val CLEAR_ICON_SIZE = 18.dp

/**
 * The maxLines default follows minLines: minLines 1 gives 1 line, while minLines 3 gives
 * Int.MAX_VALUE, so the field grows without limit.
 */
@Composable
fun ArtySearchField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    minLines: Int = 1,
    maxLines: Int = if (minLines == 1) 1 else Int.MAX_VALUE,
    onSubmit: (() -> Unit)? = null,
    onClear: (() -> Unit)? = null,
) {
    // The trailing icon is null when onClear is null or value is "", so the clear button
    // disappears once the text is empty. singleLine is true only when both line limits are 1; for
    // example, minLines 1 with maxLines 4 stays multi-line.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = true,
        readOnly = false,
        textStyle = ArtyTheme.typography.body,
        label = null,
        placeholder = { Text(text = placeholder, style = ArtyTheme.typography.body) },
        leadingIcon = null,
        trailingIcon = onClear?.takeIf { value.isNotEmpty() }?.let { clear ->
            { ClearFieldButton(onClear = clear) }
        },
        prefix = null,
        suffix = null,
        supportingText = null,
        isError = false,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = if (onSubmit != null) {
            // The Search IME key is requested only when onSubmit exists, and onSearch then calls
            // it.
            KeyboardOptions(imeAction = ImeAction.Search)
        } else {
            // Without onSubmit the default keyboard options apply, and the safe call in onSearch
            // does nothing.
            KeyboardOptions.Default
        },
        keyboardActions = KeyboardActions(
            onSearch = { onSubmit?.invoke() },
        ),
        singleLine = minLines == 1 && maxLines == 1,
        minLines = minLines,
        maxLines = maxLines,
        interactionSource = null,
        shape = ArtyTheme.shapes.cardSmall,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            focusedBorderColor = ArtyColors.goldAccent,
            unfocusedBorderColor = ArtyColors.hairlineBorder,
        ),
    )
}

@Composable
private fun ClearFieldButton(
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping before clickable keeps the press ripple inside the pill shape of the touch target.
    Box(
        modifier = modifier
            .size(CLEAR_TARGET_SIZE)
            .clip(ArtyTheme.shapes.pill)
            .clickable(onClick = onClear),
        contentAlignment = Alignment.Center,
    ) {
        // The string resource gives screen readers a label for the clear action.
        Icon(
            imageVector = ArtyIcons.remove,
            contentDescription = stringResource(Res.string.arty_clear_field),
            modifier = Modifier.size(CLEAR_ICON_SIZE),
            tint = ArtyColors.mutedText2,
        )
    }
}

/**
 * Shows the empty state: with no onClear or onSubmit, there is no clear button and the keyboard
 * uses its default action.
 */
@Preview
@Composable
private fun ArtySearchFieldPreview() = ArtyTheme {
    ArtySearchField(value = "", onValueChange = {}, placeholder = "Sneaker search ...")
}

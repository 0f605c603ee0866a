/*
 * Renders a single-line outlined text input styled from the Arty theme. Its keyboard Done action
 * forwards to an optional submit callback. The caller owns the text: the current value comes in,
 * each edit goes out through onValueChange, and the field shows only what the caller passes back.
 * A preview at the end shows the field inside ArtyTheme with empty input.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Single-line text input styled for the Arty app: gold-accented focus ring on
 * a clean surface. Emits [onSubmit] when the IME "done" action fires.
 */
@Composable
fun ArtyTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier =  Modifier,
    placeholder: String = "",
    enabled: Boolean = true,
    onSubmit: (() -> Unit)? = null,
) {
    // Asking for Done as the IME action makes the keyboard show a Done key, which fires the onDone
    // handler below.
    val keyboardOptions =
        KeyboardOptions(imeAction = ImeAction.Done)
    // With a null onSubmit, the safe call means pressing Done invokes nothing.
    val keyboardActions =
        KeyboardActions(onDone = { onSubmit?.invoke() })

    // The container stays the surface color when focused, unfocused or disabled, so the border
    // color alone signals focus.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        placeholder = {
            Text(
                text = placeholder,
                style = ArtyTheme.typography.body
            )
        },
        singleLine = true,
        shape = ArtyTheme.shapes.cardSmall,
        textStyle = ArtyTheme.typography.body,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = ArtyColors.goldAccent,
            unfocusedBorderColor = ArtyColors.hairlineBorder,
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            disabledContainerColor = MaterialTheme.colorScheme.surface
        )
    )
}

/**
 * The preview passes an empty value and keeps the default empty placeholder, so it shows only the
 * bare outlined field.
 */
@Preview
@Composable
private fun ArtyTextFieldPreview() {
    ArtyTheme {
        ArtyTextField(
            value = "",
            onValueChange = {},
            modifier = Modifier
        )
    }
}

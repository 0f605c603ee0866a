/*
 * Builds a save toggle by choosing the icon, content description and tint from isSaved and passing
 * them with onClick and modifier to ActionIcon, plus saved and unsaved previews at 480 dp wide.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_save
import eu.calrenex.kmp.listening.ui.generated.resources.listening_unsave
import org.jetbrains.compose.resources.stringResource

/**
 * The "save" toggle icon: the unsaved icon in muted text while unsaved, the saved icon in the
 * accent gold while saved.
 */
@Composable
public fun SaveIcon(
    isSaved: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val icon = if (isSaved) ArtyIcons.saved else ArtyIcons.unsaved
    // The description names the action a tap will perform, not the current state, so a saved item
    // reads as unsave.
    val description = stringResource(if (isSaved) Res.string.listening_unsave else Res.string.listening_save)
    val tint = if (isSaved) ArtyColors.goldAccent else ArtyColors.mutedText1

    // The toggle holds no state; the caller must flip isSaved from onClick for the icon to change.
    ActionIcon(
        icon = icon,
        contentDescription = description,
        tint = tint,
        onClick = onClick,
        modifier = modifier,
    )
}

@Preview(widthDp = 480)
@Composable
private fun SaveIconSavedPreview() {
    ArtyTheme { SaveIcon(isSaved = true, onClick = {}) }
}

@Preview(widthDp = 480)
@Composable
private fun SaveIconUnsavedPreview() {
    ArtyTheme { SaveIcon(isSaved = false, onClick = {}) }
}

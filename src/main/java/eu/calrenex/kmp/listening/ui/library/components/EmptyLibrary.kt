/*
 * Shows the empty-library message as one full-width row: a muted title beside a red search icon
 * button. The composable holds no state; a tap on the button is passed straight to the caller's
 * onNavigateToSearch, so navigation stays with the caller. A wide-window preview renders it inside
 * the theme.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_empty_title
import eu.calrenex.kmp.listening.ui.generated.resources.listening_search_youtube

import org.jetbrains.compose.resources.stringResource

/**
 * The caller's modifier comes first in the chain and fillMaxWidth is added after it, so callers
 * can add padding or other modifiers while the row still fills the width.
 */
@Composable
fun EmptyLibrary(
    onNavigateToSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterHorizontally keeps a fixed gap between title and button and centers the
    // pair as a group when they leave spare width.
    Row(
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth(),
    ) {
        // TextAlign.Center only matters when the title wraps onto several lines within its own
        // width.
        // The title takes only what the button leaves, so on a narrow window it wraps rather than
        // pushing the button out of the row.
        Text(
            text = stringResource(Res.string.listening_empty_title),
            modifier = Modifier.weight(1f, fill = false),
            style = ArtyTheme.typography.cardTitle,
            color = ArtyColors.mutedText1,
            textAlign = TextAlign.Center,
        )
        // The icon has no visible label, so the search string serves as its content description
        // for screen readers.
        ArtyIconButton(
            icon = ArtyIcons.search,
            contentDescription = stringResource(Res.string.listening_search_youtube),
            onClick = onNavigateToSearch,
            tint = ArtyColors.correctionRed,
        )
    }
}

/**
 * A 1440dp width previews the wide-window case, where the title fits without wrapping.
 */
@Preview(widthDp = 1440)
@Composable
private fun EmptyLibraryPreview() {
    // ArtyTheme supplies the spacing and typography that EmptyLibrary reads through ArtyTheme.
    ArtyTheme {
        EmptyLibrary(onNavigateToSearch = {})
    }
}

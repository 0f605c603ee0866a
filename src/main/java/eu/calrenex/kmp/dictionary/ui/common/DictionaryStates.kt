package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/** Size of the small spinners of the dictionary (inline busy rows, the save button). */
internal val PROGRESS_INDICATOR_SIZE = 16.dp

/** Stroke of those small spinners. */
internal val PROGRESS_STROKE_WIDTH = 2.dp

/** A spinner above [message], centred in the space [modifier] gives it. */
@Composable
fun DictionaryBusyState(message: String, modifier: Modifier = Modifier) {
    // The Box centres the column only within the room the modifier gives it. With no size on the
    // modifier, the Box wraps the column and there is nothing to centre in.
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        ) {
            // This spinner keeps the default size, unlike the small inline spinner below.
            CircularProgressIndicator(color = ArtyColors.goldAccent)
            Text(message, style = ArtyTheme.typography.body, color = ArtyColors.inkText)
        }
    }
}

/** [icon] above [message], centred: what the dictionary shows before anything is looked up. */
@Composable
fun DictionaryEmptyState(icon: ImageVector, message: String, modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        ) {
            // The icon is decorative and left unannounced; the message carries the meaning.
            Icon(icon, contentDescription = null, tint = ArtyColors.goldAccent, modifier = Modifier.size(40.dp))
            // The Column centres the text block, while TextAlign.Center centres each line of a
            // message that wraps.
            Text(message, style = ArtyTheme.typography.body, color = ArtyColors.inkText, textAlign = TextAlign.Center)
        }
    }
}

/** A failure [message], centred. */
@Composable
fun DictionaryErrorState(message: String, modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // The wrongText colour is what marks this as a failure rather than an empty state.
        Text(message, style = ArtyTheme.typography.body, color = ArtyColors.wrongText, textAlign = TextAlign.Center)
    }
}

/** A small spinner beside [text], taking only the room it needs. */
@Composable
fun DictionaryInlineBusy(text: String, modifier: Modifier = Modifier) {
    // There is no fillMaxWidth here, so the row stays as wide as the spinner plus the text.
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // These shared size and stroke values keep this spinner matching the save button's.
        CircularProgressIndicator(
            modifier = Modifier.size(PROGRESS_INDICATOR_SIZE),
            color = ArtyColors.goldAccent,
            strokeWidth = PROGRESS_STROKE_WIDTH,
        )
        Text(text, style = ArtyTheme.typography.caption, color = ArtyColors.inkText)
    }
}

/*
 * Fills the player's area while the video's stream is unavailable. It shows a spinner while the
 * stream is being looked up, or the failure message with a retry button when the lookup failed.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_retry
import org.jetbrains.compose.resources.stringResource

/** Stands where the player goes while the video's stream is being looked up. */
@Composable
internal fun Preparing(modifier: Modifier = Modifier) {
    // fillMaxSize makes the box cover the player's whole area, so the spinner sits in its centre.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = ArtyColors.goldAccent)
    }
}

/** Stands where the player goes when the video's stream could not be found: [message] and a retry. */
@Composable
internal fun ResolveFailed(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterVertically keeps the message and button space12 apart and centres the
    // pair vertically.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = message, color = ArtyColors.mutedText1, style = ArtyTheme.typography.body)
        // A secondary button with the retry icon; what retrying does is left to the caller's
        // onRetry.
        ArtyButton(text = stringResource(Res.string.listening_retry), onClick = onRetry, primary = false, icon = ArtyIcons.retry)
    }
}

/*
 * Shows why a video cannot play in place: the caller's reason text, with a button below it that
 * passes the video URL to the platform link opener.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.platform.rememberLinkOpener
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_watch_on_youtube

import org.jetbrains.compose.resources.stringResource

@Composable
internal fun PlaybackUnsupported(
    reason: String,
    videoUrl: String,
    modifier: Modifier = Modifier,
) {
    // The opener is obtained during composition and captured by the button's onClick, which passes
    // it videoUrl unchanged on each tap.
    val openLink = rememberLinkOpener()
    // Full width with start alignment keeps the text and the button flush left, stacked with the
    // theme's space12 gap.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        horizontalAlignment = Alignment.Start,
    ) {
        // The reason string is displayed exactly as given, with no resource lookup, unlike the
        // button label below.
        Text(
            text = reason,
            style = ArtyTheme.typography.body,
            color = ArtyColors.mutedText3,
        )
        ArtyButton(
            text = stringResource(Res.string.listening_watch_on_youtube),
            onClick = { openLink(videoUrl) },
            icon = ArtyIcons.openExternally,
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun PlaybackUnsupportedPreview() {
    ArtyTheme { Box { } }
}

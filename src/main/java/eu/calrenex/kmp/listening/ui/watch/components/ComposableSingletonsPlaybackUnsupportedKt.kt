/*
 * Renders PlaybackUnsupported with a fixed sample video link and a reason text. The reason is the
 * localized no-media-backend string, looked up at composition time through the generated Res
 * resources.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_no_media_backend
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun PlaybackUnsupported_playbackUnsupportedPreview() {
    PlaybackUnsupported(
        reason = stringResource(Res.string.listening_no_media_backend),
        videoUrl = "https://www.youtube.com/watch?v=preview1",
    )
}

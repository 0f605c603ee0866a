package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable

@Composable
internal fun PlayerPlaceholders_preparingPreview() {
    Preparing()
}

@Composable
internal fun PlayerPlaceholders_resolveFailedPreview() {
    // A long, wrapping message with a no-op onRetry, to check how the failure text lays out.
    ResolveFailed(message = "That video's page wouldn't load. It may have been taken down.", onRetry = {})
}

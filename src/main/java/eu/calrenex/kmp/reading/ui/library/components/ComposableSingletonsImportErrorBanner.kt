/*
 * Renders ImportErrorBanner with the unreadable-file message resource and an empty dismiss
 * callback, so the banner appears without any import having actually failed.
 */
package eu.calrenex.kmp.reading.ui.library.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.reading.ui.generated.resources.Res
import eu.calrenex.kmp.reading.ui.generated.resources.reading_error_unreadable

@Composable
private fun importErrorBannerContent() {
    ImportErrorBanner(
        message = Res.string.reading_error_unreadable,
        onDismiss = {},
    )
}

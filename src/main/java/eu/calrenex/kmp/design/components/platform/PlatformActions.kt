package eu.calrenex.kmp.design.components.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString

/** Opens a web link in the system browser. */
@Composable
fun rememberLinkOpener(): (String) -> Unit {
    val uriHandler = LocalUriHandler.current
    // Remembered per handler, so callers get a stable lambda across recompositions until the
    // handler itself changes.
    return remember(uriHandler) { { url -> uriHandler.openUri(url) } }
}

/** Writes plain text to the system clipboard. */
@Suppress("DEPRECATION")
@Composable
fun rememberClipboardWriter(): (String) -> Unit {
    val clipboard = LocalClipboardManager.current
    // The text is wrapped in an AnnotatedString with no styling. The lambda is remembered per
    // clipboard, the same way as the link opener.
    return remember(clipboard) { { text -> clipboard.setText(AnnotatedString(text)) } }
}

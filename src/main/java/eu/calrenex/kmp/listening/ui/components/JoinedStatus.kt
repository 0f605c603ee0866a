package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Joins [line] and [elapsed] through the localized [separator] format. Null elapsed just returns
 * the base line unchanged.
 */
@Composable
internal fun joinedStatus(
    line: String,
    elapsed: String?,
    separator: StringResource,
): String {
    // The separator format takes the line first, then the elapsed text; stringResource is only
    // called when elapsed is present.
    val suffix = elapsed?.let { stringResource(separator, line, it) }
    return suffix ?: line
}

package eu.calrenex.kmp.backup.ui

import androidx.compose.runtime.Immutable
import org.jetbrains.compose.resources.StringResource

/**
 * A transient UI message. [text] is the [StringResource] to show;
 * [argument] is an optional value for it, null when unused.
 */
@Immutable
internal data class BackupNotice(
    val text: StringResource,
    val argument: String? = null,
)

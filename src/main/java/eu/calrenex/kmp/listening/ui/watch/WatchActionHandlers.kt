/*
 * Groups the callbacks for each user action of the watch UI into one immutable value.
 */
package eu.calrenex.kmp.listening.ui.watch

import androidx.compose.runtime.Immutable

/**
 * Compose treats the class as stable; because data-class equality compares lambdas by reference,
 * recreated lambdas make two instances unequal.
 */
@Immutable
internal data class WatchActionHandlers(
    val onNavigateBack: () -> Unit,
    val onRetry: () -> Unit,
    val onToggleSaved: () -> Unit,
    val onGenerateSubtitles: () -> Unit,
    val onCancelTranscription: () -> Unit,
    val onSetSubtitleSize: (SubtitleSize) -> Unit,
    val onToggleSubtitlesVisible: () -> Unit,
    val onSelectWord: (String, String) -> Unit,
    val onSelectPhrase: (String) -> Unit,
    val onDismissRemoval: () -> Unit,
    val onConfirmRemoval: () -> Unit,
)

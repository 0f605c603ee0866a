@file:JvmName("WatchActionHandlersKt")

package eu.calrenex.kmp.listening.ui.watch

/**
 * Action handlers that do nothing.
 */
internal val noWatchActionHandlers: WatchActionHandlers = WatchActionHandlers(
    onNavigateBack = {},
    onRetry = {},
    onToggleSaved = {},
    onGenerateSubtitles = {},
    onCancelTranscription = {},
    onSetSubtitleSize = {},
    onToggleSubtitlesVisible = {},
    onSelectWord = { _, _ -> },
    onSelectPhrase = {},
    onDismissRemoval = {},
    onConfirmRemoval = {},
)

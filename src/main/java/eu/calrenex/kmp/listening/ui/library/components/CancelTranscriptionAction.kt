/*
 * Binds a video to the library handlers so that a callback with no arguments cancels that video's
 * transcription.
 */
package eu.calrenex.kmp.listening.ui.library.components

import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.library.LibraryActions

/**
 * Fires [LibraryActions.onCancelTranscription] for [item].
 */
internal class CancelTranscriptionAction(
    private val actions: LibraryActions,
    private val item: Video,
) : () -> Unit {
    /**
     * Forwards the captured video unchanged on every call.
     */
    override fun invoke() = actions.onCancelTranscription(item)
}

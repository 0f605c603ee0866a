/*
 * Binds a video to the library handlers so that a callback with no arguments asks to remove it.
 */
package eu.calrenex.kmp.listening.ui.library.components

import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.library.LibraryActions

/**
 * Fires [LibraryActions.onAskToRemove] for [item].
 */
internal class AskToRemoveAction(
    private val actions: LibraryActions,
    private val item: Video,
) : () -> Unit {
    /**
     * Every call forwards the same captured video.
     */
    override fun invoke() = actions.onAskToRemove(item)
}

/*
 * Binds a video to the library handlers so that a callback with no arguments starts filing that
 * video.
 */
package eu.calrenex.kmp.listening.ui.library.components

import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.library.LibraryActions

/**
 * Fires [LibraryActions.onStartFiling] for [item].
 */
internal class StartFilingAction(private val actions: LibraryActions, private val item: Video) :
    () -> Unit {
    /**
     * Forwards the captured video on each call.
     */
    override fun invoke() = actions.onStartFiling(item)
}

/*
 * Binds a video to the library handlers so that a callback with no arguments navigates to that
 * video's watch screen.
 */
package eu.calrenex.kmp.listening.ui.library.components

import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.components.toWatchRoute
import eu.calrenex.kmp.listening.ui.library.LibraryActions

/**
 * Fires [LibraryActions.onNavigateToWatch] for [item].
 */
internal class NavigateToWatchAction(
    private val actions: LibraryActions,
    private val item: Video,
) : () -> Unit {
    /**
     * The watch route is built when the callback runs, not when the object is created.
     */
    override fun invoke() = actions.onNavigateToWatch(item.toWatchRoute())
}

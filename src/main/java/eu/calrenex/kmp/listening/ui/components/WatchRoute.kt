/*
 * Builds the watch route for a video from its id, url, title and channel.
 */
package eu.calrenex.kmp.listening.ui.components

import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.WatchVideoRoute

fun Video.toWatchRoute(): WatchVideoRoute =
    WatchVideoRoute(videoId = id, url = url, title = title, channel = channel)

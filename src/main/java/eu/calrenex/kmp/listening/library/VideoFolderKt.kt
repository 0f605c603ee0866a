@file:JvmName("VideoFolderKt")

package eu.calrenex.kmp.listening.library

/**
 * How many of [videos] are filed in this folder.
 */
fun VideoFolder.countIn(videos: List<Video>): Int = videos.count { it.folderId == id }

/*
 * Suspending contract that resolves a video URL to a string VideoOutcome.
 */
package eu.calrenex.kmp.video

interface AudioStreamResolver {
    suspend fun resolveAudio(videoUrl: String): VideoOutcome<String>
}

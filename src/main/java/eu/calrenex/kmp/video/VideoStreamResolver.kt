package eu.calrenex.kmp.video

/**
 * Turns a watchable page URL (e.g. a search result) into a playable stream.
 */
interface VideoStreamResolver {
    /**
     * Failures come back inside the VideoOutcome rather than as exceptions.
     */
    suspend fun resolve(videoUrl: String): VideoOutcome<PlayableStream>
}

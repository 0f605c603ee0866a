package eu.calrenex.kmp.video

/** Platform backend behind the in-app video search. */
interface VideoSearchService {
    /**
     * Returns a VideoOutcome instead of throwing, so callers handle failure as a value.
     */
    suspend fun search(query: String): VideoOutcome<List<VideoResult>>
}

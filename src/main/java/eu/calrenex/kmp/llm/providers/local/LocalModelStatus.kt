package eu.calrenex.kmp.llm.providers.local

/**
 * Cache and download state of the local model weights.
 */
public sealed interface LocalModelStatus {
    /** No bytes cached. */
    public data object Missing : LocalModelStatus

    /** Only part of the weights is cached. */
    public data class Partial(val downloadedBytes: Long, val totalBytes: Long) : LocalModelStatus

    /** Download is in progress. */
    public data class Fetching(val downloadedBytes: Long, val totalBytes: Long) : LocalModelStatus

    /** Weights are fully cached. */
    public data class Ready(val bytes: Long) : LocalModelStatus

    /** Last download attempt errored. */
    public data class Failed(val reason: String, val downloadedBytes: Long, val totalBytes: Long) : LocalModelStatus

    /** The local model cannot be hosted here. */
    public data class Unsupported(val reason: String, val downloadedBytes: Long = 0L) : LocalModelStatus
}

package eu.calrenex.kmp.document.domain.readaloud

/**
 * The playback speeds offered by Read Aloud, in the order [next] cycles through them.
 */
enum class ReadAloudSpeed(
    val multiplier: Float,
) {
    /**
     * Declaration order matters: next() steps by ordinal, so inserting or reordering entries
     * changes the cycle, e.g. NORMAL to FAST.
     */
    SLOWEST(0.5f),
    SLOWER(0.75f),
    NORMAL(1.0f),
    FAST(1.5f),
    FASTEST(2.0f),
    ;

    /** The next speed in the cycle, wrapping from [FASTEST] back to [SLOWEST]. */
    fun next(): ReadAloudSpeed = entries[(ordinal + 1) % entries.size]
}

package eu.calrenex.kmp.llm.providers.local

// How much of the machine we let one answer use (the rest belongs to the app),
// and the fewest threads we ever ask for.
private const val THREADS_LEFT_FOR_THE_APP = 2
private const val MINIMUM_THREADS = 2

// How adventurous the reply is (0-1) and how many candidate tokens it chooses
// among.
private const val TOP_P = 0.95F
private const val TOP_K = 40

// Where a model says it stopped talking through its ideas. Several brands close
// the step differently, so we accept all of them.
private val REASONING_END_MARKERS = listOf("[End thinking]", "</think>", "</thinking>")

// Drop those steps and leave only the answer. Leaves text untouched when no
// marker is present.
internal fun String.withoutReasoning(): String {
    val end = REASONING_END_MARKERS
        .mapNotNull { marker ->
            val at = lastIndexOf(marker)
            // Also skips a marker that never appears, since lastIndexOf gives -1 for it.
            if (at < 0) return@mapNotNull null
            at + marker.length
        }
        .maxOrNull() ?: return this
    return substring(end)
}

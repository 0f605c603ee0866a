package eu.calrenex.kmp.writing.ui.topics

import eu.calrenex.kmp.writing.WritingTopic

/** Maps a grid index to the key of the topic at that position. */
class ItemsKey(
    private val key: (WritingTopic) -> Any,
    private val items: List<WritingTopic>,
) : (Int) -> Any {
    /**
     * Throws for an index outside the list; keys should stay unique and stable across
     * recompositions.
     */
    override fun invoke(index: Int): Any = key(items[index])
}

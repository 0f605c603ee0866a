package eu.calrenex.kmp.writing.ui.topics

import eu.calrenex.kmp.writing.WritingTopic

/** Maps a grid index to the content type of the topic at that position. */
class ItemsContentType(
    private val contentType: (WritingTopic) -> Any?,
    private val items: List<WritingTopic>,
) : (Int) -> Any? {
    /**
     * A null result puts the topic in the shared default content type.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

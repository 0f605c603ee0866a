/*
 * Turns a per-conversation content-type function into an index-based one by reading items at that
 * index.
 */
package eu.calrenex.kmp.speaking.ui.history

import eu.calrenex.kmp.speaking.models.ConversationHeld

internal class ItemContentTypeAt(
    private val contentType: (ConversationHeld) -> Any?,
    private val items: List<ConversationHeld>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

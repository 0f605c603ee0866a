/*
 * Turns a per-conversation key function into an index-based one that returns a non-null key.
 */
package eu.calrenex.kmp.speaking.ui.history

import eu.calrenex.kmp.speaking.models.ConversationHeld

internal class ItemKeyAt(
    private val key: (ConversationHeld) -> Any,
    private val items: List<ConversationHeld>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

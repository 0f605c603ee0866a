/*
 * Returns null for every conversation; its nullable result fits ItemContentTypeAt's function type.
 */
package eu.calrenex.kmp.speaking.ui.history

import eu.calrenex.kmp.speaking.models.ConversationHeld

internal object NullItemKey : (ConversationHeld) -> Any? {
    override fun invoke(item: ConversationHeld): Any? = null
}

/*
 * Presents a flow of dialog records as a flow of domain conversations by passing each upstream
 * emission through the mapping collector.
 */
package eu.calrenex.kmp.speaking.data

import eu.calrenex.kmp.database.room.speaking.SpeakingDialogDto
import eu.calrenex.kmp.speaking.models.ConversationHeld
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialogsBetweenFlow(private val upstream: Flow<List<SpeakingDialogDto>>)
    : Flow<List<ConversationHeld>> {

    override suspend fun collect(collector: FlowCollector<List<ConversationHeld>>) {
        // Suspends until upstream finishes, and each new collector starts a separate upstream
        // collection.
        upstream.collect(DialogsBetweenCollector(collector))
    }
}

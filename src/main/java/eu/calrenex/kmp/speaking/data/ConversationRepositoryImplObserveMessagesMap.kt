/*
 * Turns a flow of stored message lists into a flow of conversation turns without using the map
 * operator. Collecting it collects the upstream with a collector that converts each list and
 * passes it on.
 */
package eu.calrenex.kmp.speaking.data

import eu.calrenex.kmp.database.room.speaking.SpeakingMessageDto
import eu.calrenex.kmp.speaking.models.ConversationTurn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationRepositoryImplObserveMessagesMap(
    private val flow: Flow<List<SpeakingMessageDto>>,
) : Flow<List<ConversationTurn>> {
    override suspend fun collect(collector: FlowCollector<List<ConversationTurn>>) {
        flow.collect(MapCollector(collector))
    }
}

/** Maps each emitted list of stored messages to conversation turns. */
private class MapCollector(
    private val downstream: FlowCollector<List<ConversationTurn>>,
) : FlowCollector<List<SpeakingMessageDto>> {
    /**
     * Each role name must match a Role constant or valueOf throws, which ends the collection.
     */
    override suspend fun emit(value: List<SpeakingMessageDto>) {
        downstream.emit(
            value.map {
                ConversationTurn(
                    role = ConversationTurn.Role.valueOf(it.role),
                    text = it.text,
                )
            }
        )
    }
}

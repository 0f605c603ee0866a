package eu.calrenex.kmp.speaking.data

import eu.calrenex.kmp.database.room.speaking.SpeakingMessageDto
import kotlinx.coroutines.flow.FlowCollector

class MessagesCollector(private val downstream: FlowCollector<List<Any>>)
    : FlowCollector<List<SpeakingMessageDto>> {

    override suspend fun emit(value: List<SpeakingMessageDto>) {
        // map keeps order and size, so an empty list is forwarded empty.
        downstream.emit(value.map { it.toDomain() })
    }
}

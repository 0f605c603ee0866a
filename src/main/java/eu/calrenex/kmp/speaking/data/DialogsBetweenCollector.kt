package eu.calrenex.kmp.speaking.data

import eu.calrenex.kmp.database.room.speaking.SpeakingDialogDto
import eu.calrenex.kmp.speaking.models.ConversationHeld
import kotlinx.coroutines.flow.FlowCollector

class DialogsBetweenCollector(private val downstream: FlowCollector<List<ConversationHeld>>)
        : FlowCollector<List<SpeakingDialogDto>> {

    override suspend fun emit(value: List<SpeakingDialogDto>) {
        // map keeps order and size, so an empty upstream list arrives downstream as an empty list.
        downstream.emit(value.map { it.toDomain() })
    }
}

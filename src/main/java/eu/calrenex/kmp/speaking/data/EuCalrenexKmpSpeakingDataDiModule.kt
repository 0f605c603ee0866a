/*
 * Builds the Koin module for the speaking data layer, which pulls in the speaking and llm modules
 * and registers one repository and one preference store.
 */
package eu.calrenex.kmp.speaking.data

import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.database.room.speaking.SpeakingDao
import eu.calrenex.kmp.llm.module as llmModule
import eu.calrenex.kmp.speaking.data.settings.StoredChatViewPreference
import eu.calrenex.kmp.speaking.module as speakingModule
import eu.calrenex.kmp.speaking.repository.ConversationRepository
import eu.calrenex.kmp.speaking.settings.ChatViewPreference
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/** Wiring for the speaking data layer (conversation repository + chat view preference). */
fun Di.module(): Module = module(createdAtStart = false) {
    includes(eu.calrenex.kmp.speaking.Di.speakingModule())
    includes(eu.calrenex.kmp.llm.Di.llmModule())
    // Because createdAtStart is false, each single is created on first request and is resolved
    // through the interface named by bind.
    single { ConversationRepositoryImpl(dao = get<SpeakingDao>()) } bind ConversationRepository::class
    single { StoredChatViewPreference(dao = get<AppSettingsDao>()) } bind ChatViewPreference::class
}

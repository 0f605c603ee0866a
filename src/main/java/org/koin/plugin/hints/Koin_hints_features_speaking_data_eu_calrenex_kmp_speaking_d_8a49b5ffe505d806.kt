/*
 * Declares two hidden overloads under one name, each pairing a concrete class with the interface
 * it is bound to. Both bodies are empty.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.speaking.data.ConversationRepositoryImpl
import eu.calrenex.kmp.speaking.data.settings.StoredChatViewPreference
import eu.calrenex.kmp.speaking.repository.ConversationRepository
import eu.calrenex.kmp.speaking.settings.ChatViewPreference
import kotlin.DeprecationLevel

/**
 * The HIDDEN level keeps the function in the binary but makes it unresolvable from Kotlin source.
 */
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
/**
 * This overload pairs ConversationRepositoryImpl with ConversationRepository.
 */
fun componentscan_eu_calrenex_kmp_speaking_data_Di_single(
    contributed: ConversationRepositoryImpl,
    binding0: ConversationRepository,
) {
}

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
/**
 * Reusing the name is legal only because the parameter types differ. This overload pairs
 * StoredChatViewPreference with ChatViewPreference.
 */
fun componentscan_eu_calrenex_kmp_speaking_data_Di_single(
    contributed: StoredChatViewPreference,
    binding0: ChatViewPreference,
) {
}

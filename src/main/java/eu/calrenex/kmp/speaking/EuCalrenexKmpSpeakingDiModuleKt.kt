package eu.calrenex.kmp.speaking

import eu.calrenex.kmp.settings.domain.module
import eu.calrenex.kmp.speaking.conversation.ConversationService
import eu.calrenex.kmp.speaking.conversation.LlmConversationService
import eu.calrenex.kmp.speaking.conversation.TopicCatalogue
import eu.calrenex.kmp.speaking.conversation.WrittenTopicCatalogue
import eu.calrenex.kmp.speaking.usecases.ClearDialogsForDayUseCase
import eu.calrenex.kmp.speaking.usecases.DeleteDialogUseCase
import eu.calrenex.kmp.speaking.usecases.EndConversationUseCase
import eu.calrenex.kmp.speaking.usecases.GetDialogFeedbackUseCase
import eu.calrenex.kmp.speaking.usecases.GetDialogTranscriptUseCase
import eu.calrenex.kmp.speaking.usecases.GetFreeTalkTopicUseCase
import eu.calrenex.kmp.speaking.usecases.GetTopicUseCase
import eu.calrenex.kmp.speaking.usecases.GetTopicsUseCase
import eu.calrenex.kmp.speaking.usecases.ObserveConversationHeldByDate
import eu.calrenex.kmp.speaking.usecases.ObserveDialogDaysUseCase
import eu.calrenex.kmp.speaking.usecases.ObserveSpeakingLevelUseCase
import eu.calrenex.kmp.speaking.usecases.ObserveTodayDialogsUseCase
import eu.calrenex.kmp.speaking.usecases.SendTheConversationTurn
import eu.calrenex.kmp.speaking.usecases.StartConversationUseCase
import eu.calrenex.kmp.voiceaudio.data.module

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

/**
 * Koin definitions for the speaking feature: the conversation service and topic
 * catalogue singletons plus the speaking use cases as factories. Includes the
 * voice-audio data and settings domain modules it depends on.
 */
fun Di.module(): Module = module {
    // The voice-audio Di is instantiated here while the settings Di is referenced as an object, so
    // the two includes differ in form; the included modules supply definitions that get() calls
    // below may resolve against.
    includes(eu.calrenex.kmp.voiceaudio.data.Di().module())
    includes(eu.calrenex.kmp.settings.domain.Di.module())

    // Singletons exposed through their contracts.
    buildSingle(LlmConversationService::class, null, { LlmConversationService(get(), get(), get()) })
        .bind(ConversationService::class)
    // Single instance per Koin container, so every TopicCatalogue consumer shares one
    // WrittenTopicCatalogue; bind lets callers ask for the contract rather than the concrete
    // class.
    buildSingle(WrittenTopicCatalogue::class, null, { WrittenTopicCatalogue() })
        .bind(TopicCatalogue::class)

    // End a dialog.
    buildFactory(EndConversationUseCase::class, null) { EndConversationUseCase(get(), get()) }
    // Factories build a fresh use case on every injection, so use cases hold no shared state
    // between callers; only the services they receive are shared.
    buildFactory(GetTopicsUseCase::class, null) { GetTopicsUseCase(get()) }
    buildFactory(GetFreeTalkTopicUseCase::class, null) { GetFreeTalkTopicUseCase(get()) }
    buildFactory(GetTopicUseCase::class, null) { GetTopicUseCase(get()) }
    // Observe whether a dialog is held on a calendar day.
    buildFactory(ObserveConversationHeldByDate::class, null) { ObserveConversationHeldByDate(get()) }
    // Each get() is resolved by parameter type at creation time; a constructor dependency with no
    // matching definition fails at injection, not at module load.
    buildFactory(ObserveTodayDialogsUseCase::class, null) { ObserveTodayDialogsUseCase(get()) }
    // Day/topic/transcript use cases backed by the conversation repository.
    buildFactory(ObserveDialogDaysUseCase::class, null) { ObserveDialogDaysUseCase(get()) }
    buildFactory(DeleteDialogUseCase::class, null) { DeleteDialogUseCase(get()) }
    buildFactory(ClearDialogsForDayUseCase::class, null) { ClearDialogsForDayUseCase(get()) }
    buildFactory(GetDialogFeedbackUseCase::class, null) { GetDialogFeedbackUseCase(get()) }
    buildFactory(GetDialogTranscriptUseCase::class, null) { GetDialogTranscriptUseCase(get()) }
    buildFactory(ObserveSpeakingLevelUseCase::class, null) { ObserveSpeakingLevelUseCase(get()) }
    // Dialog turns: send a turn / start a dialog via the conversation service.
    buildFactory(SendTheConversationTurn::class, null) { SendTheConversationTurn(get(), get()) }
    // Takes two dependencies, so any change to its constructor arity must be matched by the number
    // of get() calls here.
    buildFactory(StartConversationUseCase::class, null) { StartConversationUseCase(get(), get()) }
}

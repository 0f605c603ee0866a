/*
 * Declares empty-bodied overloads that DeprecationLevel.HIDDEN hides from source callers, so their
 * only content is their signatures. The function name carries the scanned module and the
 * definition kind, single or factory. The parameter types carry what is declared. Because every
 * overload shares one of just two names, each must differ in its parameter types, or the
 * declarations clash. None has behaviour to run, so adding or removing an entry changes only what
 * a reader of these signatures sees.
 */
package org.koin.plugin.hints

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
import kotlin.DeprecationLevel

// Component scan hint markers: the parameter types name the contributed definitions and their bindings.
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_single(contributed: LlmConversationService, binding0: ConversationService): Unit {}

/**
 * This overload has the same name as the single above it and stays distinct only because its
 * contributed type differs; binding0 pairs WrittenTopicCatalogue with TopicCatalogue.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_single(contributed: WrittenTopicCatalogue, binding0: TopicCatalogue): Unit {}

/**
 * Factory entries take one contributed parameter and no binding parameter, unlike the two single
 * entries above.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: EndConversationUseCase): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: GetTopicsUseCase): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: GetFreeTalkTopicUseCase): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: GetTopicUseCase): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: ObserveConversationHeldByDate): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: ObserveTodayDialogsUseCase): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: ObserveDialogDaysUseCase): Unit {}

/**
 * Kotlin tells overloads apart by parameter types alone, so two entries naming the same
 * contributed type under the same function name would fail to compile as conflicting declarations.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: DeleteDialogUseCase): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: ClearDialogsForDayUseCase): Unit {}

/**
 * A new factory entry follows the same shape: the hidden deprecation, the shared _factory name,
 * one contributed parameter and an empty Unit body.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: GetDialogFeedbackUseCase): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: GetDialogTranscriptUseCase): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: ObserveSpeakingLevelUseCase): Unit {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: SendTheConversationTurn): Unit {}

/**
 * The body is empty rather than throwing like a stub, but with HIDDEN deprecation no Kotlin source
 * call can resolve to it either way.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_speaking_Di_factory(contributed: StartConversationUseCase): Unit {}

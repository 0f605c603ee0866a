/*
 * Lists, as empty function signatures, the types contributed under the Di component scan: one
 * single-suffixed function pairs WrittenPromptCatalogue with PromptCatalogue, and a run of
 * overloads sharing the factory-suffixed name takes one use-case class each. The deprecation level
 * hides every function, so Kotlin source can't call any of them, and what each one carries lies
 * only in its name and parameter types. No state is shared and no call order applies, since no
 * body does anything.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.writing.PromptCatalogue
import eu.calrenex.kmp.writing.WrittenPromptCatalogue
import eu.calrenex.kmp.writing.usecases.ClearWritingForDayUseCase
import eu.calrenex.kmp.writing.usecases.DeleteWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.GetFreeWritingTopicUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingTopicUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingTopicsUseCase
import eu.calrenex.kmp.writing.usecases.ObserveTodayWritingUseCase
import eu.calrenex.kmp.writing.usecases.ObserveWritingDaysUseCase
import eu.calrenex.kmp.writing.usecases.ObserveWritingForDayUseCase
import eu.calrenex.kmp.writing.usecases.ObserveWritingLevelUseCase
import eu.calrenex.kmp.writing.usecases.ReviewWritingUseCase
import eu.calrenex.kmp.writing.usecases.SaveWritingDraftUseCase

/**
 * The second parameter, binding0, pairs the contributed WrittenPromptCatalogue with
 * PromptCatalogue; this is the only hint here that takes more than one parameter.
 */
@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_single(contributed: WrittenPromptCatalogue, binding0: PromptCatalogue) {
}

/**
 * The factory hints below share one name and differ only by parameter type, which Kotlin
 * overloading allows; adding a use case means adding an overload, and two overloads with the same
 * parameter type would clash.
 */
@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: GetWritingSubmissionUseCase) {
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: GetWritingTopicsUseCase) {
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: GetFreeWritingTopicUseCase) {
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: GetWritingTopicUseCase) {
}

/**
 * Unlike its neighbours this overload is internal, so it is visible only inside its module while
 * the others are public.
 */
@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
internal fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: ObserveWritingLevelUseCase) {
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: ReviewWritingUseCase) {
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: SaveWritingDraftUseCase) {
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: ObserveWritingForDayUseCase) {
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: ObserveTodayWritingUseCase) {
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: ObserveWritingDaysUseCase) {
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: DeleteWritingSubmissionUseCase) {
}

/**
 * Each imported use-case type appears in exactly one factory overload, twelve in all, so an import
 * left without an overload would be unused.
 */
@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun componentscan_eu_calrenex_kmp_writing_Di_factory(contributed: ClearWritingForDayUseCase) {
}

/*
 * Declares hidden overloads of one marker function, each pairing a contributed class with its
 * binding0 type; the bodies do nothing.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.writing.WritingReviewService
import eu.calrenex.kmp.writing.WritingSubmissionRepository
import eu.calrenex.kmp.writing.data.WritingSubmissionRepositoryImpl
import eu.calrenex.kmp.writing.data.remote.LlmWritingReviewService

import kotlin.DeprecationLevel

/**
 * This overload is internal while the one below is public, and Kotlin tells the two apart only by
 * parameter types.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_writing_data_Di_single(contributed: WritingSubmissionRepositoryImpl, binding0: WritingSubmissionRepository): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_writing_data_Di_single(contributed: LlmWritingReviewService, binding0: WritingReviewService): Unit = Unit

/*
 * Lists fifteen use case types by declaring one overload of
 * componentscan_eu_calrenex_kmp_document_domain_Di_factory per type, each taking a single
 * parameter of that type and doing nothing. The overloads share one name and differ only in
 * parameter type, so the set of types lives in the signatures alone. Every overload is marked
 * DeprecationLevel.HIDDEN, which keeps it from being resolved in Kotlin source while the
 * declaration itself still exists. No state is shared and no call order applies, since no body
 * runs any code.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.domain.bookmarks.ObserveDocumentBookmarksUseCase
import eu.calrenex.kmp.document.domain.bookmarks.ReadingPositionUseCase
import eu.calrenex.kmp.document.domain.bookmarks.RemoveDocumentBookmarkUseCase
import eu.calrenex.kmp.document.domain.bookmarks.SaveDocumentBookmarkUseCase
import eu.calrenex.kmp.document.domain.bookmarks.SaveReadingPositionUseCase
import eu.calrenex.kmp.document.domain.documents.ForgetDocumentUseCase
import eu.calrenex.kmp.document.domain.documents.OpenDocumentUseCase
import eu.calrenex.kmp.document.domain.documents.SaveDocumentUseCase
import eu.calrenex.kmp.document.domain.parsing.DocumentPageImageUseCase
import eu.calrenex.kmp.document.domain.parsing.ParseDocumentUseCase
import eu.calrenex.kmp.document.domain.parsing.ReadPageRegionUseCase
import eu.calrenex.kmp.document.domain.readaloud.ObserveReadAloudSpeedUseCase
import eu.calrenex.kmp.document.domain.readaloud.SetReadAloudSpeedUseCase
import eu.calrenex.kmp.document.domain.rendering.BuildReadingDocumentUseCase
import eu.calrenex.kmp.document.domain.rendering.SplitParagraphsUseCase

/**
 * Empty body: the parameter is never read, and the HIDDEN level stops Kotlin source from calling
 * this, so the signature is its only content.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: ObserveDocumentBookmarksUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: ReadingPositionUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: RemoveDocumentBookmarkUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: SaveDocumentBookmarkUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: SaveReadingPositionUseCase,
) {
}

/**
 * Adding a type means another overload with the same annotation and name; two overloads with the
 * same parameter type would clash as conflicting declarations.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: ForgetDocumentUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: OpenDocumentUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: SaveDocumentUseCase,
) {
}

/**
 * Each overload with a different parameter type is a separate declaration, so the order of these
 * functions has no effect.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: DocumentPageImageUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: ParseDocumentUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: ReadPageRegionUseCase,
) {
}

/**
 * Each parameter type must be imported above; removing an import without removing its overload
 * stops this file from compiling.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: ObserveReadAloudSpeedUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: SetReadAloudSpeedUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: BuildReadingDocumentUseCase,
) {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_document_domain_Di_factory(
  contributed: SplitParagraphsUseCase,
) {
}

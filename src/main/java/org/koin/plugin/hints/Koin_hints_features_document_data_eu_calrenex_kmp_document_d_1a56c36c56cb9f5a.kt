/*
 * Records classes of the document data layer as hidden overloads of one function name, each paired
 * with the interface it is bound to. One last entry, under a separate name, takes only
 * kotlin.time.Clock. The overloads differ only in their parameter types, so every pair must be a
 * distinct type pair or the declarations clash. None of these functions can be called from source,
 * and their bodies are empty.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.data.bookmarks.RoomDocumentBookmarkRepository
import eu.calrenex.kmp.document.data.bookmarks.RoomReadingPositionRepository
import eu.calrenex.kmp.document.data.documents.RoomDocumentStore
import eu.calrenex.kmp.document.data.parsing.DefaultDocumentRepository
import eu.calrenex.kmp.document.data.parsing.DefaultDocumentScanRepository
import eu.calrenex.kmp.document.data.parsing.JvmAndroidWordTextExtractor
import eu.calrenex.kmp.document.data.parsing.JvmPageTextRecognizer
import eu.calrenex.kmp.document.data.parsing.JvmPdfPageRenderer
import eu.calrenex.kmp.document.data.parsing.JvmPdfTextExtractor
import eu.calrenex.kmp.document.data.readaloud.ReadAloudSpeedRepositoryImpl
import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmarkRepository
import eu.calrenex.kmp.document.domain.bookmarks.ReadingPositionRepository
import eu.calrenex.kmp.document.domain.documents.DocumentStore
import eu.calrenex.kmp.document.domain.parsing.DocumentRepository
import eu.calrenex.kmp.document.domain.parsing.DocumentScanRepository
import eu.calrenex.kmp.document.domain.parsing.PageTextRecognizer
import eu.calrenex.kmp.document.domain.parsing.PdfPageRenderer
import eu.calrenex.kmp.document.domain.parsing.PdfTextExtractor
import eu.calrenex.kmp.document.domain.parsing.WordTextExtractor
import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeedRepository
import kotlin.DeprecationLevel
import kotlin.time.Clock

/**
 * The first four overloads pair the JVM parsing classes with their domain interfaces. These are
 * the same pairs that the separate definition_single declarations carry.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: JvmPageTextRecognizer, binding0: PageTextRecognizer): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: JvmPdfPageRenderer, binding0: PdfPageRenderer): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: JvmPdfTextExtractor, binding0: PdfTextExtractor): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: JvmAndroidWordTextExtractor, binding0: WordTextExtractor): Unit {
}

/**
 * Both repositories in the parsing package are paired with interfaces from the domain parsing
 * package.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: DefaultDocumentRepository, binding0: DocumentRepository): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: DefaultDocumentScanRepository, binding0: DocumentScanRepository): Unit {
}

/**
 * The Room-backed bookmark and reading-position repositories each add their own distinct type
 * pair.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: RoomDocumentBookmarkRepository, binding0: DocumentBookmarkRepository): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: RoomReadingPositionRepository, binding0: ReadingPositionRepository): Unit {
}

/**
 * This is the only internal overload here, so it is visible only inside its module. Kotlin rejects
 * a public signature that exposes an internal type.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: RoomDocumentStore, binding0: DocumentStore): Unit {
}

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_document_data_Di_single(contributed: ReadAloudSpeedRepositoryImpl, binding0: ReadAloudSpeedRepository): Unit {
}

/**
 * This entry uses the componentscanfunc name and takes a single parameter with no binding. Clock
 * is the only contributed type here that lies outside the document packages.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscanfunc_eu_calrenex_kmp_document_data_Di_single(contributed: Clock): Unit {
}

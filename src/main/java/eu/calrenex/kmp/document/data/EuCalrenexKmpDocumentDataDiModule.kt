/*
 * Wires the document data layer into Koin by pulling in the domain module and registering each
 * concrete parser, repository and store as a singleton under its domain interface. Each get<...>()
 * call runs only when its singleton is first built, so definitions can reference ones declared
 * later. HttpClient, the DAOs and AppFileStore are not defined here and must come from another
 * module that the container loads.
 */
package eu.calrenex.kmp.document.data

import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDao
import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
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
import eu.calrenex.kmp.document.domain.module
import eu.calrenex.kmp.document.domain.parsing.DocumentRepository
import eu.calrenex.kmp.document.domain.parsing.DocumentScanRepository
import eu.calrenex.kmp.document.domain.parsing.PageTextRecognizer
import eu.calrenex.kmp.document.domain.parsing.PdfPageRenderer
import eu.calrenex.kmp.document.domain.parsing.PdfTextExtractor
import eu.calrenex.kmp.document.domain.parsing.WordTextExtractor
import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeedRepository
import eu.calrenex.kmp.files.AppFileStore
import io.ktor.client.HttpClient
import kotlin.time.Clock
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

/**
 * Koin module of the document data layer; includes the domain module and
 * binds each implementation to its domain interface as a singleton.
 */
fun Di.module(): Module = module {
	// Pulls the domain module's definitions into this one, so a single load of this module makes
	// both layers resolvable.
	includes(eu.calrenex.kmp.document.domain.Di.module())

	// HttpClient is looked up only when the recognizer is first requested; if no loaded module
	// supplies it, resolution fails at that point rather than at startup.
	buildSingle(JvmPageTextRecognizer::class, null, {
		JvmPageTextRecognizer(get<HttpClient>())
	}).bind(PageTextRecognizer::class)

	buildSingle(JvmPdfPageRenderer::class, null, {
		JvmPdfPageRenderer()
	}).bind(PdfPageRenderer::class)

	buildSingle(JvmPdfTextExtractor::class, null, {
		JvmPdfTextExtractor()
	}).bind(PdfTextExtractor::class)

	buildSingle(JvmAndroidWordTextExtractor::class, null, {
		JvmAndroidWordTextExtractor()
	}).bind(WordTextExtractor::class)

	// The scan repository is declared below, which works because get runs lazily. This instance is
	// the same one RoomDocumentStore receives.
	buildSingle(DefaultDocumentRepository::class, null, {
		DefaultDocumentRepository(
			get<PdfTextExtractor>(),
			get<WordTextExtractor>(),
			get<DocumentScanRepository>()
		)
	}).bind(DocumentRepository::class)

	buildSingle(DefaultDocumentScanRepository::class, null, {
		DefaultDocumentScanRepository(
			get<AppFileStore>(),
			get<PdfPageRenderer>(),
			get<PageTextRecognizer>()
		)
	}).bind(DocumentScanRepository::class)

	buildSingle(RoomDocumentBookmarkRepository::class, null, {
		RoomDocumentBookmarkRepository(get<DocumentBookmarkDao>(), get<Clock>())
	}).bind(DocumentBookmarkRepository::class)

	buildSingle(RoomReadingPositionRepository::class, null, {
		RoomReadingPositionRepository(get<ReadDocumentDao>())
	}).bind(ReadingPositionRepository::class)

	// Shares ReadDocumentDao with RoomReadingPositionRepository and DocumentBookmarkDao with
	// RoomDocumentBookmarkRepository, so all of them read and write through the same DAO
	// instances.
	buildSingle(RoomDocumentStore::class, null, {
		RoomDocumentStore(
			get<ReadDocumentDao>(),
			get<DocumentBookmarkDao>(),
			get<DocumentScanRepository>(),
			get<Clock>()
		)
	}).bind(DocumentStore::class)

	buildSingle(ReadAloudSpeedRepositoryImpl::class, null, {
		ReadAloudSpeedRepositoryImpl(get<AppSettingsDao>())
	}).bind(ReadAloudSpeedRepository::class)

	// Registered only under Clock, with no extra binding. The bookmark repository and the document
	// store both receive this one instance, so swapping this definition changes their time source
	// together.
	buildSingle(Clock::class, null, {
		systemClock()
	})
}

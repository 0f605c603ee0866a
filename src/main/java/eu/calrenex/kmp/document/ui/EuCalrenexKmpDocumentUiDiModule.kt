/*
 * Builds the Koin module for the document reader screen. It first includes the document,
 * dictionary and vocabulary domain modules, then registers a factory that constructs
 * DocumentViewModel. The factory resolves each of its seventeen constructor arguments by type with
 * get, so each one needs a matching definition in the loaded graph when the view model is created,
 * or Koin throws at that point. Each of the three domain packages exposes a function named module,
 * so the imports alias them apart from each other and from Koin's own module builder.
 */
package eu.calrenex.kmp.document.ui

import eu.calrenex.kmp.dictionary.domain.module as dictionaryDomainModule
import eu.calrenex.kmp.dictionary.domain.usecases.ObserveKnownLemmasUseCase
import eu.calrenex.kmp.document.domain.bookmarks.ObserveDocumentBookmarksUseCase
import eu.calrenex.kmp.document.domain.bookmarks.ReadingPositionUseCase
import eu.calrenex.kmp.document.domain.bookmarks.RemoveDocumentBookmarkUseCase
import eu.calrenex.kmp.document.domain.bookmarks.SaveDocumentBookmarkUseCase
import eu.calrenex.kmp.document.domain.bookmarks.SaveReadingPositionUseCase
import eu.calrenex.kmp.document.domain.documents.OpenDocumentUseCase
import eu.calrenex.kmp.document.domain.module as documentDomainModule
import eu.calrenex.kmp.document.domain.parsing.DocumentPageImageUseCase
import eu.calrenex.kmp.document.domain.parsing.ReadPageRegionUseCase
import eu.calrenex.kmp.document.domain.readaloud.ObserveReadAloudSpeedUseCase
import eu.calrenex.kmp.document.domain.readaloud.SetReadAloudSpeedUseCase
import eu.calrenex.kmp.document.domain.rendering.BuildReadingDocumentUseCase
import eu.calrenex.kmp.document.ui.document.DocumentViewModel
import eu.calrenex.kmp.vocabulary.domain.module as vocabularyDomainModule
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module as koinModule
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

/**
 * Koin module of the document UI: the document, dictionary and vocabulary
 * domain modules plus [DocumentViewModel], whose document id is resolved from
 * the scope as a plain string.
 */
fun Di.module(): Module =
    koinModule {
        // Included modules load together with this one, so their definitions can satisfy the get
        // calls in the factory below. Each is reached through the Di object of its own package.
        includes(eu.calrenex.kmp.document.domain.Di.documentDomainModule())
        includes(eu.calrenex.kmp.dictionary.domain.Di.dictionaryDomainModule())
        includes(eu.calrenex.kmp.vocabulary.domain.Di.vocabularyDomainModule())
        // A null qualifier registers the view model under its type alone, and the lambda ignores
        // its parameter. The document id is fetched as an unqualified String, so whichever String
        // the scope resolves becomes the id of the opened document.
        buildViewModel(DocumentViewModel::class, null) { _ ->
            DocumentViewModel(
                documentId = get<String>(),
                buildReadingDocument = get<BuildReadingDocumentUseCase>(),
                openDocument = get<OpenDocumentUseCase>(),
                saveReadingPosition = get<SaveReadingPositionUseCase>(),
                readingPosition = get<ReadingPositionUseCase>(),
                saveDocumentBookmark = get<SaveDocumentBookmarkUseCase>(),
                removeDocumentBookmark = get<RemoveDocumentBookmarkUseCase>(),
                documentPageImage = get<DocumentPageImageUseCase>(),
                readPageRegion = get<ReadPageRegionUseCase>(),
                observeDocumentBookmarks = get<ObserveDocumentBookmarksUseCase>(),
                observeKnownLemmas = get<ObserveKnownLemmasUseCase>(),
                observeVocabulary = get<ObserveVocabularyUseCase>(),
                textToSpeech = get<TextToSpeechService>(),
                observeReadAloudSpeed = get<ObserveReadAloudSpeedUseCase>(),
                setReadAloudSpeed = get<SetReadAloudSpeedUseCase>(),
                backgroundDispatcher = get<CoroutineDispatcher>(),
                scope = get<CoroutineScope>(),
            )
        }
    }

/*
 * Registers the document domain's use cases with a Koin container so that callers can obtain them
 * by type. Each use case is a factory built from one collaborator resolved from the container,
 * mostly a repository or store interface. SplitParagraphsUseCase is the only one built with no
 * arguments, and it is itself injected into BuildReadingDocumentUseCase.
 */
package eu.calrenex.kmp.document.domain

import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmarkRepository
import eu.calrenex.kmp.document.domain.bookmarks.ObserveDocumentBookmarksUseCase
import eu.calrenex.kmp.document.domain.bookmarks.ReadingPositionRepository
import eu.calrenex.kmp.document.domain.bookmarks.ReadingPositionUseCase
import eu.calrenex.kmp.document.domain.bookmarks.RemoveDocumentBookmarkUseCase
import eu.calrenex.kmp.document.domain.bookmarks.SaveDocumentBookmarkUseCase
import eu.calrenex.kmp.document.domain.bookmarks.SaveReadingPositionUseCase
import eu.calrenex.kmp.document.domain.documents.DocumentStore
import eu.calrenex.kmp.document.domain.documents.ForgetDocumentUseCase
import eu.calrenex.kmp.document.domain.documents.OpenDocumentUseCase
import eu.calrenex.kmp.document.domain.documents.SaveDocumentUseCase
import eu.calrenex.kmp.document.domain.parsing.DocumentPageImageUseCase
import eu.calrenex.kmp.document.domain.parsing.DocumentRepository
import eu.calrenex.kmp.document.domain.parsing.DocumentScanRepository
import eu.calrenex.kmp.document.domain.parsing.ParseDocumentUseCase
import eu.calrenex.kmp.document.domain.parsing.ReadPageRegionUseCase
import eu.calrenex.kmp.document.domain.readaloud.ObserveReadAloudSpeedUseCase
import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeedRepository
import eu.calrenex.kmp.document.domain.readaloud.SetReadAloudSpeedUseCase
import eu.calrenex.kmp.document.domain.rendering.BuildReadingDocumentUseCase
import eu.calrenex.kmp.document.domain.rendering.SplitParagraphsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Returns a fresh Module on each call. The repository and store types it resolves are not declared
 * in this block, so a module that provides them must be loaded in the same container, or the first
 * get of a dependent use case fails.
 */
fun Di.module(): Module =
    module {
        // Because these are factories, every injection creates a new use case instance, and none
        // of them is shared between callers.
        factory { ObserveDocumentBookmarksUseCase(get<DocumentBookmarkRepository>()) }
        factory { ReadingPositionUseCase(get<ReadingPositionRepository>()) }
        factory { RemoveDocumentBookmarkUseCase(get<DocumentBookmarkRepository>()) }
        factory { SaveDocumentBookmarkUseCase(get<DocumentBookmarkRepository>()) }
        factory { SaveReadingPositionUseCase(get<ReadingPositionRepository>()) }
        factory { ForgetDocumentUseCase(get<DocumentStore>()) }
        factory { OpenDocumentUseCase(get<DocumentStore>()) }
        factory { SaveDocumentUseCase(get<DocumentStore>()) }
        factory { DocumentPageImageUseCase(get<DocumentScanRepository>()) }
        factory { ParseDocumentUseCase(get<DocumentRepository>()) }
        factory { ReadPageRegionUseCase(get<DocumentScanRepository>()) }
        factory { ObserveReadAloudSpeedUseCase(get<ReadAloudSpeedRepository>()) }
        factory { SetReadAloudSpeedUseCase(get<ReadAloudSpeedRepository>()) }
        // SplitParagraphsUseCase is registered on the next line, which is fine because Koin
        // resolves get lazily when the instance is created, not when the module is declared.
        factory { BuildReadingDocumentUseCase(get<SplitParagraphsUseCase>()) }
        factory { SplitParagraphsUseCase() }
    }

package eu.calrenex.kmp.document.domain.documents

import eu.calrenex.kmp.document.domain.parsing.ParsedDocument
import org.koin.core.annotation.Factory

/** Saves a parsed document to the store and returns its id. */
@Factory
class SaveDocumentUseCase(private val store: DocumentStore) {

    /**
     * The returned id is the one to give to OpenDocumentUseCase and ForgetDocumentUseCase for this
     * document.
     */
    suspend operator fun invoke(document: ParsedDocument) = store.save(document)
}

/*
 * Loads a parsed document by id from the store, and passes a null result unchanged to the caller.
 */
package eu.calrenex.kmp.document.domain.documents

import eu.calrenex.kmp.document.domain.parsing.ParsedDocument
import org.koin.core.annotation.Factory

/** Opens a document from the store. */
@Factory
class OpenDocumentUseCase(private val store: DocumentStore) {

    suspend operator fun invoke(id: String): ParsedDocument? = store.open(id)
}

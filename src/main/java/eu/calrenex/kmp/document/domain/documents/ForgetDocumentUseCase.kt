/*
 * Deletes a stored document by id through the document store.
 */
package eu.calrenex.kmp.document.domain.documents

import org.koin.core.annotation.Factory

@Factory
class ForgetDocumentUseCase(private val store: DocumentStore) {

    suspend operator fun invoke(id: String) = store.delete(id)
}

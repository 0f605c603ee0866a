package eu.calrenex.kmp.document.domain.documents

import eu.calrenex.kmp.document.domain.parsing.ParsedDocument

/**
 * Persistent store of parsed documents.
 */
interface DocumentStore {
    /** Persists the document and returns a document id. */
    suspend fun save(document: ParsedDocument): String

    /** Loads a stored document, or null. */
    suspend fun open(id: String): ParsedDocument?

    /** Removes the stored document. */
    suspend fun delete(id: String)
}

/*
 * Wraps a StructuredQuery in a serializable object whose only field is named structuredQuery.
 */
package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

@Serializable
data class FirestoreQuery(
    val structuredQuery: StructuredQuery
)

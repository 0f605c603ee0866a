/*
 * Serializable row with an optional FirestoreDocument, which defaults to null when decoding input
 * lacks a document field.
 */
package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

@Serializable
data class FirestoreQueryRow(
    val document: FirestoreDocument? = null
)

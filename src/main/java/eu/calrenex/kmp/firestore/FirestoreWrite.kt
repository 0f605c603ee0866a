/*
 * Serializable document body that maps each field name to its FirestoreValue.
 */
package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

@Serializable
data class FirestoreWrite(
    val fields: Map<String, FirestoreValue>,
)

/*
 * Serializable filter comparing one referenced field against a value using op.
 */
package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

@Serializable
data class FieldFilter(
    val field: FieldReference,
    val op: String,
    val value: FirestoreValue,
)

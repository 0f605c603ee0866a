package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

/** A field named in a structured query, e.g. `{"fieldPath": "reporter"}`. */
@Serializable
data class FieldReference(
    val fieldPath: String,
)

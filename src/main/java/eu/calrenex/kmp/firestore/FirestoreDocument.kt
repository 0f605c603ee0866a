package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

/** Wire shape of one Firestore document: its full resource [name] and its typed [fields]. */
@Serializable
data class FirestoreDocument(
    val name: String,
    val fields: Map<String, FirestoreValue> = emptyMap(),
)

package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

/** Wire shape of a Firestore response carrying a list of documents. */
@Serializable
data class FirestoreDocumentList(
    val documents: List<FirestoreDocument> = emptyList(),
)

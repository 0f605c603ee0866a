/*
 * Serializable field value with one nullable member per kind; every member stays null unless set.
 */
package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

@Serializable
data class FirestoreValue(
    val stringValue: String? = null,
    val timestampValue: String? = null,
    val integerValue: String? = null, // Firestore long = string JSON
    val booleanValue: Boolean? = null,
)

/*
 * Serializable selector naming a collection, optionally also matching all its descendants.
 */
package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

@Serializable
data class CollectionSelector(
    val collectionId: String,
    val allDescendants: Boolean = false,
)

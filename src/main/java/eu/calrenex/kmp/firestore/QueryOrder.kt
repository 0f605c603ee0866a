/*
 * Serializable sort order pairing a field reference with a direction string that is not checked
 * here.
 */
package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

@Serializable
public data class QueryOrder(
    val field: FieldReference,
    val direction: String
)

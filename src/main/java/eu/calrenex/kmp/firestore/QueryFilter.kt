/*
 * Wraps exactly one FieldFilter as a serializable, immutable query filter value.
 */
package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

@Serializable
public data class QueryFilter(
    val fieldFilter: FieldFilter
)

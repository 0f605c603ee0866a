/*
 * Holds a serializable query: source collections, an optional filter, sort orders and an optional
 * limit.
 */
package eu.calrenex.kmp.firestore

import kotlinx.serialization.Serializable

/**
 * Only from must be given; where and limit default to null, orderBy to empty.
 */
@Serializable
data class StructuredQuery(
    val from: List<CollectionSelector>,
    val where: QueryFilter? = null,
    val orderBy: List<QueryOrder> = emptyList(),
    val limit: Int? = null
)

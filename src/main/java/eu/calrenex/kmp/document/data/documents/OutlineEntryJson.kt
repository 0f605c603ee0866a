package eu.calrenex.kmp.document.data.documents

import kotlinx.serialization.Serializable

/**
 * Serializable form of a single [eu.calrenex.kmp.document.domain.parsing.DocumentOutlineEntry].
 * Mirrors the domain type one-to-one.
 */
@Serializable
data class OutlineEntryJson(
    val title: String,
    val level: Int,
    val charOffset: Int,
    val pageNumber: Int? = null,
)

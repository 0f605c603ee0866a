/*
 * Converts outline entries between the domain type and its serializable JSON form, copying title,
 * level, character offset and page number unchanged in each direction.
 */
@file:JvmName("OutlineEntryJsonKt")

package eu.calrenex.kmp.document.data.documents

import eu.calrenex.kmp.document.domain.parsing.DocumentOutlineEntry

/**
 * A null pageNumber stays null here.
 */
fun DocumentOutlineEntry.toJson(): OutlineEntryJson =
    OutlineEntryJson(
        title = title,
        level = level,
        charOffset = charOffset,
        pageNumber = pageNumber,
    )

fun OutlineEntryJson.toDomain(): DocumentOutlineEntry =
    DocumentOutlineEntry(
        title = title,
        level = level,
        charOffset = charOffset,
        pageNumber = pageNumber,
    )

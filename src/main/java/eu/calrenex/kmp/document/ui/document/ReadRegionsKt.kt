@file:JvmName("ReadRegionsKt")

package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.parsing.PageRegion

/** Whether two rectangles cross at all, touching edges not counting as crossing them. */
internal fun PageRegion.overlaps(other: PageRegion): Boolean =
  left < other.right && other.left < right && top < other.bottom && other.top < bottom

package eu.calrenex.kmp.document.domain.rendering

/** A page boundary: where page [number] begins in the plain text. */
data class PageStart(val charOffset: Int, val number: Int)

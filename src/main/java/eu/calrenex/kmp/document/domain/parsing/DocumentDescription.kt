package eu.calrenex.kmp.document.domain.parsing

/** An extracted document's kind and a count. */
data class DocumentDescription(val kind: DocumentKind, val count: Int = 0)

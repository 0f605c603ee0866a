/*
 * Lists the five kinds of document a DocumentDescription can record.
 */
package eu.calrenex.kmp.document.domain.parsing

enum class DocumentKind { PDF, SCAN, WORD, PASTED, UNKNOWN }

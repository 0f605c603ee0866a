@file:JvmName("FirestoreDocumentsKt")

package eu.calrenex.kmp.firestore

import kotlin.time.Instant

/** The local document id — the last segment of the full [FirestoreDocument.name]. */
val FirestoreDocument.id: String get() = name.substringAfterLast('/')

/**
 * The id of the enclosing collection's parent document, parsed out of [FirestoreDocument.name]
 * (`…/documents/<parentCollection>/<parentId>/<collection>/<docId>` → `<parentId>`).
 * Empty when the name has no such parent document.
 */
val FirestoreDocument.parentId: String get() {
    // Without the root marker there is no document path to parse, so the empty-parent answer is
    // returned.
    if (!name.contains(DOCUMENT_ROOT)) return ""
    val tail = name.substringAfterLast(DOCUMENT_ROOT)
    val segments = tail.split('/')
    // With name "p/documents/a/b/c/d", tail splits into [a,b,c,d], so segments[4-3] is "b". Fewer
    // than four segments means a top-level document with no parent.
    return if (segments.size >= NESTED_PATH_SEGMENTS) segments[segments.size - PARENT_ID_OFFSET] else ""
}

/** The string field [field] of a document, or null when absent or not a string. */
fun FirestoreDocument.string(field: String): String? = fields[field]?.stringValue

/** The timestamp field [field] of a document, or null when absent, not a timestamp, or unparseable. */
fun FirestoreDocument.instant(field: String): Instant? =
    fields[field]?.timestampValue?.let { runCatching { Instant.parse(it) }.getOrNull() }

/** Firestore value builders. */
internal fun String.text(): FirestoreValue = FirestoreValue(stringValue = this)

/**
 * Instant.toString() yields an ISO-8601 string, which instant() reads back with Instant.parse.
 */
internal fun Instant.timestamp(): FirestoreValue = FirestoreValue(timestampValue = toString())

internal const val OP_EQUAL = "EQUAL"
internal const val ORDER_DESCENDING = "DESCENDING"
private const val DOCUMENT_ROOT = "/documents/"
private const val NESTED_PATH_SEGMENTS = 4
private const val PARENT_ID_OFFSET = 3

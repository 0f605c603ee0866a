/*
 * Serializable navigation key that carries the id of the document to open.
 */
package eu.calrenex.kmp.reading.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class ReadingDocumentRoute(val documentId: String) : NavKey

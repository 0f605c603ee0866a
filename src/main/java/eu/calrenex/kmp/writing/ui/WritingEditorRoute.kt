/*
 * Serializable navigation key for the editor; submissionId defaults to null.
 */
package eu.calrenex.kmp.writing.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class WritingEditorRoute(
    val topicId: String,
    val submissionId: String? = null,
) : NavKey

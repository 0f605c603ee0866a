/*
 * A serializable navigation key whose only argument is the id of one submission.
 */
package eu.calrenex.kmp.writing.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class WritingReviewRoute(
    val submissionId: String,
) : NavKey

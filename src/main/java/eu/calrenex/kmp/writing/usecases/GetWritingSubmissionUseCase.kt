/*
 * Fetches one submission by id from the repository, with no checks or mapping added.
 */
package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.WritingSubmissionRepository
import org.koin.core.annotation.Factory

/** Looks up a single submission by id. */
@Factory
class GetWritingSubmissionUseCase(
    private val repository: WritingSubmissionRepository,
) {
    /**
     * Null passes straight through from the repository.
     */
    suspend operator fun invoke(id: String): WritingSubmission? = repository.submissionById(id)
}

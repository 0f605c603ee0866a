/*
 * Forwards an id straight to the repository's delete, adding no checks of its own.
 */
package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.writing.WritingSubmissionRepository
import org.koin.core.annotation.Factory

/** Removes a single submission by id. */
@Factory
class DeleteWritingSubmissionUseCase(
    private val repository: WritingSubmissionRepository,
) {
    suspend operator fun invoke(id: String) = repository.delete(id)
}

package eu.calrenex.kmp.document.domain.parsing

import org.koin.core.annotation.Factory

/** Renders one retained document page as encoded image bytes. */
@Factory
class DocumentPageImageUseCase(private val repository: DocumentScanRepository) {
    /**
     * Passes straight through to the repository, so a page never kept, or out of range, yields
     * null.
     */
    suspend operator fun invoke(
        fileName: String,
        pageIndex: Int,
        targetWidthPx: Int,
    ): ByteArray? = repository.pageImage(fileName, pageIndex, targetWidthPx)
}

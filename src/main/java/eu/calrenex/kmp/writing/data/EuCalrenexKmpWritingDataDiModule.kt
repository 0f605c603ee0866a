package eu.calrenex.kmp.writing.data

import eu.calrenex.kmp.database.room.writing.WritingDao
import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.module as llmModule
import eu.calrenex.kmp.writing.WritingReviewService
import eu.calrenex.kmp.writing.WritingSubmissionRepository
import eu.calrenex.kmp.writing.data.remote.LlmWritingReviewService
import eu.calrenex.kmp.writing.module as writingModule
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

/**
 * The writing data layer: the Room-backed submission repository and the tutor-model review
 * service, each a single bound to its domain interface. The writing and llm modules are included
 * so this module alone supplies what they need.
 */
fun Di.module(): Module = module {
    // The writing domain is included, so loading this module also brings in the use cases built on
    // its bindings.
    includes(eu.calrenex.kmp.writing.Di.writingModule())
    includes(eu.calrenex.kmp.llm.Di.llmModule())
    // WritingDao must be declared in another loaded module. It is resolved when the repository is
    // first created.
    buildSingle(WritingSubmissionRepositoryImpl::class, null, { WritingSubmissionRepositoryImpl(get<WritingDao>()) })
        .bind(WritingSubmissionRepository::class)
    // A single review service is shared by every ReviewWritingUseCase instance.
    buildSingle(LlmWritingReviewService::class, null, { LlmWritingReviewService(get<LlmApi>()) })
        .bind(WritingReviewService::class)
}

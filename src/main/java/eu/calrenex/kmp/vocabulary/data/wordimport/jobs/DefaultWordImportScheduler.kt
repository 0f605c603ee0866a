package eu.calrenex.kmp.vocabulary.data.wordimport.jobs

import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJobRepository
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJobStatus
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportWordStatus
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.PendingImportWord
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.WordImportScheduler
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyRepository

import java.util.concurrent.CancellationException

import kotlin.time.Clock

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.annotation.Single

/**
 * The resumable import queue: launches one runner per active job, imports pending
 * entries a small batch at a time, and starts a runner on creation for every job
 * the repository reports as resumable.
 *
 * Each word runs through [ResolveWordEntryUseCase]; a word with no meaning or one
 * that is already saved is recorded as skipped instead of being saved.
 */
@Single(binds = [WordImportScheduler::class], createdAtStart = true)
class DefaultWordImportScheduler(
    private val jobs: ImportJobRepository,
    private val vocabulary: VocabularyRepository,
    private val resolveWordEntry: ResolveWordEntryUseCase,
    private val clock: Clock,
    dispatcher: CoroutineDispatcher,
) : WordImportScheduler {

    /**
     * SupervisorJob keeps one runner's failure from cancelling the scope and every other runner.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val runners = mutableMapOf<String, Job>()
    private val runnersLock = Mutex()

    init {
        // `createdAtStart` creates this at app start, so resumable jobs get their runners right away.
        scope.launch {
            for (job in jobs.jobsToResume()) launchRunner(job.id)
        }
    }

    override fun start(jobId: String) {
        scope.launch { launchRunner(jobId) }
    }

    override fun pause(jobId: String) = stop(jobId, ImportJobStatus.PAUSED)

    override fun cancel(jobId: String) = stop(jobId, ImportJobStatus.CANCELLED)

    private fun stop(jobId: String, status: ImportJobStatus) {
        scope.launch {
            jobs.setStatus(jobId, status)
            // The status is written first, so a runner that has not yet seen its cancellation
            // still stops at its next status check; removing under the lock keeps launchRunner
            // from treating the cancelled runner as active.
            runnersLock.withLock { runners.remove(jobId) }?.cancel()
        }
    }

    /** Starts a runner for [jobId] unless one is already active or nothing is pending. */
    private suspend fun launchRunner(jobId: String): Unit = runnersLock.withLock {
        // A second start for the same job while its runner is active does nothing, so one job
        // never gets two runners.
        if (runners[jobId]?.isActive == true) return
        // With nothing pending the job is not set to RUNNING, so an empty job never reaches the
        // completion step in runJob.
        if (jobs.pendingCount(jobId) == 0) return
        jobs.setStatus(jobId, ImportJobStatus.RUNNING)
        runners[jobId] = scope.launch {
            val self = coroutineContext[Job]
            try {
                runJob(jobId)
            } finally {
                // Removing the entry when the runner ends, however it ends, lets a later start
                // launch a new runner for the same job; an entry already replaced by a newer
                // runner is left in place.
                runnersLock.withLock { if (runners[jobId] === self) runners.remove(jobId) }
            }
        }
    }

    /**
     * Imports pending entries batch by batch while the job is still running, and marks
     * the job completed once nothing is pending.
     */
    private suspend fun runJob(jobId: String) {
        while (currentCoroutineContext().isActive && jobs.isRunning(jobId)) {
            val batch = jobs.nextPending(jobId, BATCH_SIZE)
            if (batch.isEmpty()) {
                jobs.setStatus(jobId, ImportJobStatus.COMPLETED)
                return
            }
            importBatch(jobId, batch)
        }
    }

    /** Imports one batch, re-reading the job's status before every word. */
    private suspend fun importBatch(jobId: String, batch: List<PendingImportWord>) {
        for (pending in batch) {
            // Checked before each word rather than once per batch, so a pause takes effect within
            // one word instead of after up to BATCH_SIZE words.
            if (!currentCoroutineContext().isActive || !jobs.isRunning(jobId)) return
            importWord(pending)
        }
    }

    /**
     * A job counts as running only while its stored status is RUNNING, so pause and cancel stop a
     * runner through the repository even before its coroutine is cancelled.
     */
    private suspend fun ImportJobRepository.isRunning(jobId: String): Boolean =
        job(jobId)?.status == ImportJobStatus.RUNNING

    private suspend fun importWord(pending: PendingImportWord) {
        val entry = try {
            resolveWordEntry(pending.word)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            // One bad word must not stop the whole import, let alone the runner.
            jobs.recordWord(pending.id, ImportWordStatus.FAILED, failureNote(failure))
            return
        }
        // A blank lemma falls back to the lowercased input, so "Haus" is checked and saved under
        // "haus".
        val lemma = entry.lemma.ifBlank { pending.word.lowercase() }
        val skipReason = when {
            entry.translation.isBlank() -> NO_MEANING_NOTE
            // Only reached when a translation exists, so a word with no meaning is always recorded
            // as that reason, even if it is already saved.
            vocabulary.isSaved(lemma).first() -> ALREADY_SAVED_NOTE
            else -> null
        }
        if (skipReason != null) {
            jobs.recordWord(pending.id, ImportWordStatus.SKIPPED, skipReason)
            return
        }
        vocabulary.saveWord(
            SavedWord(
                word = entry.word.ifBlank { pending.word },
                lemma = lemma,
                translation = entry.translation,
                partOfSpeech = entry.partOfSpeech,
                addedAt = clock.now(),
                forms = entry.forms,
                article = entry.article,
                preposition = entry.preposition,
            ),
        )
        jobs.recordWord(pending.id, ImportWordStatus.IMPORTED)
    }

    private fun failureNote(failure: Throwable): String =
        (failure.message ?: failure::class.simpleName ?: "").take(MAX_NOTE_LENGTH)

    private companion object {
        const val BATCH_SIZE = 25

        // Recorded as the skip reason.
        const val NO_MEANING_NOTE = "No meaning found"
        const val ALREADY_SAVED_NOTE = "Already in the vocabulary"
        const val MAX_NOTE_LENGTH = 120
    }
}

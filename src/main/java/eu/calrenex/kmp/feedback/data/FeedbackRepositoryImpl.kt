/*
 * Keeps the reporter's feedback threads in one in-memory state flow that both observe methods read
 * from. refresh replaces that cache with the server's list for the stored reporter id. open and
 * reply call the API and patch the cache through onDone, so only a Done outcome changes it and a
 * Failed one leaves it as it was.
 */
package eu.calrenex.kmp.feedback.data

import eu.calrenex.kmp.feedback.FeedbackMessage
import eu.calrenex.kmp.feedback.FeedbackOutcome
import eu.calrenex.kmp.feedback.FeedbackRepository
import eu.calrenex.kmp.feedback.FeedbackThread
import eu.calrenex.kmp.feedback.data.remote.FirestoreFeedbackApi
import eu.calrenex.kmp.firestore.feedback.FeedbackKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.Single

/**
 * The default [FeedbackRepository] binding. It composes the reporter identity
 * with [FirestoreFeedbackApi] and keeps an in-memory thread cache that is
 * updated after successful calls.
 */
@Single(binds = [FeedbackRepository::class])
class FeedbackRepositoryImpl(
    private val api: FirestoreFeedbackApi,
    private val reporterId: StoredReporterId,
) : FeedbackRepository {

    /**
     * Starts empty, so observers get an empty list until refresh or open succeeds.
     */
    private val threads = MutableStateFlow<List<FeedbackThread>>(emptyList())

    override fun observeThreads(): Flow<List<FeedbackThread>> = threads.asStateFlow()

    override fun observeThread(threadId: String): Flow<FeedbackThread?> =
        threads.map { cached -> cached.firstOrNull { it.id == threadId } }

    override suspend fun refresh(): FeedbackOutcome<Unit> {
        val id = reporterId.get()
        return when (val fetched = api.threads(id)) {
            is FeedbackOutcome.Done -> {
                // Replaces the whole list, so threads the server no longer returns drop out of the
                // cache.
                threads.value = fetched.value
                FeedbackOutcome.Done(Unit)
            }

            is FeedbackOutcome.Failed -> fetched
        }
    }

    override suspend fun open(
        kind: FeedbackKind,
        subject: String,
        message: String,
    ): FeedbackOutcome<FeedbackThread> {
        val id = reporterId.get()
        return api.openThread(id, kind, subject, message).onDone { thread ->
            threads.update { listOf(thread) + it.filterNot { existing -> existing.id == thread.id } }
        }
    }

    override suspend fun reply(
        threadId: String,
        message: String,
    ): FeedbackOutcome<FeedbackMessage> =
        api.addMessage(threadId, message).onDone { sent ->
            threads.update { cached ->
                cached.map { thread ->
                    if (thread.id == threadId) thread.copy(messages = thread.messages + sent) else thread
                }
            }
        }

    /** Runs [block] only for a completed outcome and returns the outcome unchanged. */
    private inline fun <T> FeedbackOutcome<T>.onDone(block: (T) -> Unit): FeedbackOutcome<T> {
        if (this is FeedbackOutcome.Done) block(value)
        return this
    }
}

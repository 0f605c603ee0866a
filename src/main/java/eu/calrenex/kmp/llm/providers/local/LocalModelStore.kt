package eu.calrenex.kmp.llm.providers.local

import io.ktor.client.HttpClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.annotation.Single

/**
 * Downloads the on-device models, tracks their status, and tells where a
 * ready model lives.
 */
@Single
class LocalModelStore(
    private val httpClient: HttpClient,
) {
    private val files = LocalModelFiles()
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope, so later calls to start can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Built from what is on disk at construction, so a part left by an earlier run shows as
     * Partial rather than Missing.
     */
    private val mutableStatuses = MutableStateFlow(initialStatuses(files))

    /** Status of each local model, keyed by model id. */
    val statuses: StateFlow<Map<String, LocalModelStatus>> = mutableStatuses.asStateFlow()

    private var download: Job? = null

    fun statusOf(model: LocalModelInfo): LocalModelStatus =
        mutableStatuses.value[model.id] ?: LocalModelStatus.Missing

    fun isReady(model: LocalModelInfo): Boolean = statusOf(model) is LocalModelStatus.Ready

    /** Where to load the model from, or null when it is not ready to run. */
    fun pathOf(model: LocalModelInfo): String? {
        if (!isReady(model)) return null
        // The directory is checked again because Ready alone does not prove a directory is
        // available now.
        return "${files.modelDirectory() ?: return null}/${model.fileName}"
    }

    /** Start downloading [model], resuming whatever is already in the store. */
    fun start(model: LocalModelInfo) {
        // Only one fetch runs at a time; a second start call while a fetch is active is ignored,
        // even for another model.
        if (download?.isActive == true) return // one fetch at a time
        if (statusOf(model) is LocalModelStatus.Unsupported) return
        download = scope.launch { fetch(model) }
    }

    /** Stop the running fetch; it keeps what it has and reports Partial. */
    fun stop() {
        download?.cancel()
        download = null
    }

    /** Delete a model's weights and any partial fetch. */
    suspend fun remove(model: LocalModelInfo) {
        // The running fetch is cancelled before deleting, and cancellation is awaited
        // before the files are removed.
        val running = download
        stop()
        running?.join()
        val dir = files.modelDirectory() ?: return
        withContext(Dispatchers.Default) { // file IO on the default dispatcher
            files.delete("$dir/${model.fileName}")
            files.delete("$dir/${model.fileName}$PART_SUFFIX")
        }
        publish(
            model,
            localInferenceUnavailableReason()
                ?.let { LocalModelStatus.Unsupported(it) } ?: LocalModelStatus.Missing,
        )
    }

    private suspend fun fetch(model: LocalModelInfo) {
        // No model directory means the device cannot hold models, so the fetch reports Unsupported
        // and ends.
        val dir = files.modelDirectory() ?: return publish(model, unsupported())
        val target = "$dir/${model.fileName}"
        val part = "$target$PART_SUFFIX"
        // A finished file wins over any leftover part; no bytes are fetched.
        if (files.exists(target)) return publish(model, LocalModelStatus.Ready(files.sizeOf(target)))

        // The part's current size is the resume offset; zero when no part exists, so the download
        // starts from the beginning.
        val already = files.sizeOf(part)
        publish(model, LocalModelStatus.Fetching(already, model.sizeBytes))
        val ending =
            try {
                httpClient.downloadModel(
                    url = model.url,
                    from = already,
                    onProgress = { done -> publish(model, LocalModelStatus.Fetching(done, model.sizeBytes)) },
                ) { bytes, length -> files.append(part, bytes, length) }
            } catch (c: CancellationException) {
                // The fetch was stopped; keep what arrived and surface as Partial.
                publish(model, LocalModelStatus.Partial(files.sizeOf(part), model.sizeBytes))
                // The cancellation is rethrown so the coroutine actually ends as cancelled.
                throw c
            } catch (_: Exception) {
                publish(
                    model,
                    LocalModelStatus.Failed(INTERRUPTED_MESSAGE, files.sizeOf(part), model.sizeBytes),
                )
                // Other failures keep the part so a later start resumes from its size.
                return
            }
        finish(model, ending, part, target)
    }

    private fun finish(
        model: LocalModelInfo,
        ending: DownloadEnding,
        part: String,
        target: String,
    ) {
        val status = endingStatus(ending, files.sizeOf(part), model.sizeBytes)
        when (status) {
            is LocalModelStatus.Ready -> {
                // The part becomes the model file only after endingStatus has judged it complete.
                files.rename(part, target)
                publish(model, LocalModelStatus.Ready(files.sizeOf(target)))
            }
            is LocalModelStatus.Failed -> {
                // A restarted stream wrote bytes that do not follow the old part, so the part is
                // deleted and the next fetch starts from zero.
                if (ending == DownloadEnding.RESTARTED) files.delete(part) // bad part, retry whole
                publish(model, status)
            }
            else -> publish(model, status)
        }
    }

    private fun publish(
        model: LocalModelInfo,
        status: LocalModelStatus,
    ) {
        // A new map is assigned so that StateFlow sees a changed value and emits it.
        mutableStatuses.value = mutableStatuses.value + (model.id to status)
    }
}

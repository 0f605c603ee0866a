@file:JvmName("LocalModelStoreKt")

package eu.calrenex.kmp.llm.providers.local

internal fun unsupported(): LocalModelStatus.Unsupported =
    LocalModelStatus.Unsupported(
        localInferenceUnavailableReason() ?: NO_LOCAL_MODEL_HERE,
    )

internal fun initialStatuses(files: LocalModelFiles): Map<String, LocalModelStatus> {
    val dir = files.modelDirectory()
    // Without a model directory every model is Unsupported, whatever the runtime reports.
    if (dir == null) return LOCAL_MODELS.associate { it.id to unsupported() }
    val unavailable = localInferenceUnavailableReason() // non-null when this build has no local runtime
    return LOCAL_MODELS.associate { model ->
        val target = "$dir/${model.fileName}"
        // Bytes already on disk are still recorded for Unsupported models, counting both the full
        // file and the part.
        val onDisk = files.sizeOf(target) + files.sizeOf("$target$PART_SUFFIX")
        model.id to
            when {
                unavailable != null ->
                    LocalModelStatus.Unsupported(unavailable, downloadedBytes = onDisk)
                else ->
                    storedStatus(
                        complete = files.exists(target),
                        completeBytes = files.sizeOf(target),
                        partBytes = files.sizeOf("$target$PART_SUFFIX"),
                        expected = model.sizeBytes,
                    )
            }
    }
}

/** What is on disk, in priority terms: a ready file, a resumable part, or nothing. */
internal fun storedStatus(
    complete: Boolean,
    completeBytes: Long,
    partBytes: Long,
    expected: Long,
): LocalModelStatus =
    when {
        // A complete file takes priority over a part, even if both exist.
        complete -> LocalModelStatus.Ready(completeBytes)
        // An empty part counts as Missing, not Partial.
        partBytes > 0 -> LocalModelStatus.Partial(partBytes, expected)
        else -> LocalModelStatus.Missing
    }

/**
 * The status a fetch lands on once the stream ends: a clean end counts as
 * complete only when the fetched bytes reach the expected size.
 */
internal fun endingStatus(
    ending: DownloadEnding,
    fetched: Long,
    expected: Long,
): LocalModelStatus =
    when {
        // REFUSED and RESTARTED are checked before size, so neither can become Ready even if
        // enough bytes arrived.
        ending == DownloadEnding.REFUSED -> LocalModelStatus.Failed(REFUSED_MESSAGE, fetched, expected)
        // A restarted stream leaves a part that must not be resumed.
        ending == DownloadEnding.RESTARTED -> {
            LocalModelStatus.Failed(RESTARTED_MESSAGE, 0, expected)
        }

        // Reaching or passing the expected size counts as complete; with expected 100 and 120
        // bytes fetched the result is Ready(120).
        fetched >= expected -> LocalModelStatus.Ready(fetched)
        else -> LocalModelStatus.Failed(INTERRUPTED_MESSAGE, fetched, expected)
    }

internal const val PART_SUFFIX = ".part"
private const val REFUSED_MESSAGE =
    "Couldn't reach huggingface.co. Check your connection and try again."
internal const val INTERRUPTED_MESSAGE =
    "The download stopped early. Resuming picks up where it left off."
private const val RESTARTED_MESSAGE = "The download had to start over. Try again."
private const val NO_LOCAL_MODEL_HERE = "This device can't run a model of its own."

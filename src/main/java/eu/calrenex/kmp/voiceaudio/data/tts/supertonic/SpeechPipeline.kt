package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** How many synthesized chunks may wait ahead of the chunk currently playing. */
private const val PIPELINE_DEPTH = 2

/**
 * Speaks [texts] chunk by chunk with the next chunk being synthesized while
 * the current one plays. Blank chunks are skipped. The pipeline only overlaps
 * synthesizing chunk N+1 with playing chunk N, instead of idling in between;
 * the channel bound keeps the producer within [PIPELINE_DEPTH] chunks ahead.
 *
 * [synthesize] returning `null` aborts the remainder. [onStarted] fires with
 * each chunk index just before it plays.
 *
 * @return `false` when [synthesize] returned `null` for a chunk.
 */
suspend fun <T : Any> pipelinedSpeak(
    texts: List<String>,
    isStopped: () -> Boolean,
    onStarted: suspend (Int) -> Unit,
    synthesize: suspend (String) -> T?,
    play: suspend (T) -> Unit,
): Boolean {
    val toSpeak = texts.withIndex().filter { it.value.isNotBlank() }
    // Capacity 2 lets the producer hold up to two finished chunks plus one blocked in send, so
    // memory stays bounded by roughly three results.
    val channel = Channel<IndexedValue<T>>(PIPELINE_DEPTH)
    var failed = false
    coroutineScope {
        // Progressive synthesis: push each chunk the moment it is ready. The
        // flag records whether the engine failed mid-way.
        val producer = launch {
            try {
                // Written by the child coroutine and read after join, so the value is visible by
                // the time it is checked.
                failed = produceSynthesized(toSpeak, channel, isStopped, synthesize)
            } finally {
                // Closing in finally also runs on cancellation, ending the consumer's for-loop
                // instead of leaving it waiting.
                channel.close()
            }
        }
        val next = consumeAndPlay(channel, isStopped, onStarted, play)
        // Cancelling matters when playback stopped early: the producer may be suspended in send on
        // a full channel, and coroutineScope would otherwise wait for it forever.
        producer.cancel()
        producer.join()
        // Report any indexes at or past `next` that never produced audio
        // (trailing blank chunks). Skipped when stopped or when synthesis failed.
        if (!failed && !isStopped()) reportRemaining(next, texts.size, onStarted)
    }
    // An empty or all-blank list returns true after reporting every index.
    return !failed
}

/** Synthesizes [toSpeak] in order, pushing each result into [channel].
 * Returns `true` when [synthesize] returned `null`, `false` otherwise. */
internal suspend fun <T : Any> produceSynthesized(
    toSpeak: List<IndexedValue<String>>,
    channel: SendChannel<IndexedValue<T>>,
    isStopped: () -> Boolean,
    synthesize: suspend (String) -> T?,
): Boolean {
    for ((index, chunk) in toSpeak) {
        // Stopping counts as success here; only a null synthesis result marks failure.
        if (isStopped()) return false
        val samples = synthesize(chunk) ?: return true
        channel.send(IndexedValue(index, samples))
    }
    return false
}

/** Plays every chunk received from [channel] until it closes or playback is
 * stopped; returns the index following the last chunk started. */
private suspend fun <T : Any> consumeAndPlay(
    channel: ReceiveChannel<IndexedValue<T>>,
    isStopped: () -> Boolean,
    onStarted: suspend (Int) -> Unit,
    play: suspend (T) -> Unit,
): Int {
    var next = 0
    for ((index, samples) in channel) {
        // Returns before reporting this index, so a stopped chunk is never announced.
        if (isStopped()) return next
        // Report any skipped (blank) indexes before this one starts playing,
        // so multi-chunk ranges never lose their mapping.
        next = reportRemaining(next, index, onStarted) + 1
        // The callback reports the index the user is hearing now.
        onStarted(index)
        play(samples)
    }
    return next
}

/** Reports [onStarted] for every index in `[from, to)`; returns [to]. */
private suspend fun reportRemaining(from: Int, to: Int, onStarted: suspend (Int) -> Unit): Int {
    var i = from
    // With texts ["a", "", "b"], consuming index 2 after index 0 reports 1 and then 2.
    while (i < to) onStarted(i++)
    return to
}

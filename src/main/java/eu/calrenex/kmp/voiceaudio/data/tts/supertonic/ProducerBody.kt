package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import kotlinx.coroutines.channels.SendChannel
import kotlin.jvm.internal.Ref

/// The producer coroutine's body: run the synthesis loop, record in [failed]
/// what it reports, then close the audio channel.
internal suspend fun <T : Any> runProducer(
    failed: Ref.BooleanRef,
    toSpeak: List<IndexedValue<String>>,
    channel: SendChannel<IndexedValue<T>>,
    isStopped: () -> Boolean,
    synthesize: suspend (String) -> T?,
) {
    // produceSynthesized's result is stored before the channel closes, so a consumer that sees the
    // channel end can read failed and get the final value.
    failed.element = produceSynthesized(toSpeak, channel, isStopped, synthesize)
    channel.close()
}

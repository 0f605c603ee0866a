package eu.calrenex.kmp.listening

import eu.calrenex.kmp.dictionary.data.module as dictionaryDataModule
import eu.calrenex.kmp.document.data.module as documentDataModule
import eu.calrenex.kmp.listening.data.module as listeningDataModule
import eu.calrenex.kmp.listening.ui.module as listeningUiModule
import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.stubs.startVideoSiteStandIn
import eu.calrenex.kmp.stubs.videoSiteUrl
import eu.calrenex.kmp.vocabulary.data.module as vocabularyDataModule
import eu.calrenex.kmp.voiceaudio.data.module as voiceAudioDataModule
import java.net.ServerSocket
import java.nio.file.Path
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle

/** A loopback address nothing listens on. */
fun closedPort(): String = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}"

/**
 * The listening part of the app as its Koin modules join it (listening data and ui, which bring the
 * listening use cases and the video site; voice for the subtitles; vocabulary, with the dictionary
 * its word-list import looks words up in, for the saved words;
 * document data for the clock; the scope and dispatcher the app module adds) on the tutor-model app
 * of [TutorApp], under a temporary home. www.youtube.com goes to the video-site stand-in (or to
 * [site] when given) and the model hub to [modelHub], where no model is to be had.
 */
class ListeningApp(home: Path, site: String? = null, modelHub: String = closedPort()) : AutoCloseable {
    private val standIn = startVideoSiteStandIn()
    private val tutor: TutorApp

    init {
        // One setting carries both host overrides, comma-separated, and is set before the tutor
        // app builds its modules. TutorApp.close clears it.
        System.setProperty("arty.hostOverrides", "www.youtube.com=${site ?: videoSiteUrl(standIn)},huggingface.co=$modelHub")
        tutor = TutorApp(
            home,
            listOf(
                eu.calrenex.kmp.listening.data.Di.listeningDataModule(),
                eu.calrenex.kmp.listening.ui.Di.listeningUiModule(),
                eu.calrenex.kmp.voiceaudio.data.Di().voiceAudioDataModule(),
                eu.calrenex.kmp.vocabulary.data.Di.vocabularyDataModule(),
                eu.calrenex.kmp.dictionary.data.Di.dictionaryDataModule(),
                eu.calrenex.kmp.document.data.Di.documentDataModule(),
                module {
                    // A factory, so each request gets a new scope. SupervisorJob keeps one failed
                    // child from cancelling its siblings.
                    buildFactory(CoroutineScope::class, null) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
                    // One IO dispatcher for the whole app, as a single.
                    buildSingle(CoroutineDispatcher::class, null, { Dispatchers.IO })
                },
            ),
        )
    }

    val koin get() = tutor.koin

    override fun close() {
        tutor.close()
        standIn.stop(0)
    }
}

/** The first value of [flow] that [holds], within ten seconds. */
suspend fun <T> awaitFirst(flow: Flow<T>, holds: (T) -> Boolean): T = withTimeout(10_000) { flow.first(holds) }

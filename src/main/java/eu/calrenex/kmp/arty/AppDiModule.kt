/*
 * Root Koin module for the app. It pulls in the listed feature and infrastructure modules, scans
 * this package for annotated definitions, and supplies two shared coroutine pieces.
 */
package eu.calrenex.kmp.arty

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * Each class listed in includes adds its definitions to this graph.
 */
@Module(
    includes = [
        eu.calrenex.kmp.vocabulary.ui.Di::class,
        eu.calrenex.kmp.vocabulary.data.Di::class,
        eu.calrenex.kmp.reading.ui.Di::class,
        eu.calrenex.kmp.reading.data.Di::class,
        eu.calrenex.kmp.home.ui.Di::class,
        eu.calrenex.kmp.onboarding.ui.Di::class,
        eu.calrenex.kmp.speaking.ui.Di::class,
        eu.calrenex.kmp.speaking.data.Di::class,
        eu.calrenex.kmp.dictionary.ui.Di::class,
        eu.calrenex.kmp.dictionary.data.Di::class,
        eu.calrenex.kmp.document.data.Di::class,
        eu.calrenex.kmp.settings.ui.Di::class,
        eu.calrenex.kmp.settings.data.Di::class,
        eu.calrenex.kmp.backup.ui.Di::class,
        eu.calrenex.kmp.backup.data.Di::class,
        eu.calrenex.kmp.listening.ui.Di::class,
        eu.calrenex.kmp.listening.data.Di::class,
        eu.calrenex.kmp.writing.ui.Di::class,
        eu.calrenex.kmp.writing.data.Di::class,
        eu.calrenex.kmp.grammar.ui.Di::class,
        eu.calrenex.kmp.grammar.data.Di::class,
        eu.calrenex.kmp.timekeeper.ui.Di::class,
        eu.calrenex.kmp.timekeeper.data.Di::class,
        eu.calrenex.kmp.feedback.ui.Di::class,
        eu.calrenex.kmp.feedback.data.Di::class,
        eu.calrenex.kmp.database.Di::class,
        eu.calrenex.kmp.llm.Di::class,
        eu.calrenex.kmp.voiceaudio.data.Di::class,
        eu.calrenex.kmp.video.Di::class,
    ],
)
/**
 * The scan covers only eu.calrenex.kmp.arty and its subpackages; other packages reach the graph
 * only through includes.
 */
@ComponentScan("eu.calrenex.kmp.arty")
@Configuration
object AppDiModule {
    /**
     * As a factory, this builds a fresh scope for every request. SupervisorJob keeps one failing
     * child from cancelling its siblings. Main.immediate runs work at once when the caller is
     * already on the main thread.
     */
    @Factory
    fun createViewModelCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * As a single, one Dispatchers.Default instance serves as the shared background dispatcher.
     */
    @Single fun provideBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.Default
}

/*
 * Builds a standalone Koin application from the database and voice-audio UI modules plus an
 * offline module, after pointing user.home at the given directory. Closing shuts Koin down and
 * puts user.home back, so each test must close it.
 */
package eu.calrenex.kmp.voiceaudio

import io.ktor.client.HttpClient
import io.ktor.client.engine.ProxyBuilder
import io.ktor.client.engine.cio.CIO
import io.ktor.http.Url
import java.net.ServerSocket
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle
import eu.calrenex.kmp.database.Di as DatabaseDi
import eu.calrenex.kmp.database.module as databaseModule
import eu.calrenex.kmp.voiceaudio.ui.Di as VoiceAudioUiDi
import eu.calrenex.kmp.voiceaudio.ui.module as voiceAudioUiModule

/**
 * The voice-audio modules as the app joins them, with the database under a temporary home and a
 * network on which no model hub answers (every request goes to a closed loopback port).
 */
class VoiceAudioApp(home: Path) : AutoCloseable {
    /**
     * Read before init overwrites it.
     */
    private val savedHome = System.getProperty("user.home")
    private val app: KoinApplication
    val koin: Koin get() = app.koin

    init {
        System.setProperty("user.home", home.toString())
        // Binding port 0 picks a free port, and use closes the socket at once, so connections to
        // it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val offline = module {
            // expectSuccess = false keeps Ktor from throwing on non-2xx responses; every request
            // goes through a proxy at the closed port.
            buildSingle(HttpClient::class, null, {
                HttpClient(CIO) {
                    expectSuccess = false
                    engine { proxy = ProxyBuilder.http(Url("http://127.0.0.1:$closedPort")) }
                }
            })
            // A factory, so each consumer gets its own scope; SupervisorJob stops one failed child
            // from cancelling the rest.
            buildFactory(CoroutineScope::class, null) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
        }
        app = koinApplication { modules(DatabaseDi.databaseModule(), VoiceAudioUiDi.voiceAudioUiModule(), offline) }
    }

    override fun close() {
        app.close()
        System.setProperty("user.home", savedHome)
    }
}

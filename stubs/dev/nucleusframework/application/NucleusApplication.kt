// Stand-in for the Nucleus window host's application entry (dev.nucleusframework.application), which is not
// served here: it runs on Compose Desktop's own `application`.
package dev.nucleusframework.application

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.application

/** The running application, as seen by its windows. */
class NucleusApplicationScope internal constructor(private val host: ApplicationScope) {
    /** Closes every window and ends the application. */
    fun exitApplication() = host.exitApplication()
}

/** The scope of the application the current composition belongs to. */
val LocalNucleusApplicationScope = staticCompositionLocalOf<NucleusApplicationScope> {
    error("No NucleusApplicationScope: compose inside nucleusApplication { }")
}

/** Starts the application and blocks until it exits; [content] composes its windows. */
fun nucleusApplication(content: @Composable NucleusApplicationScope.() -> Unit) = application {
    val host = this
    val scope = remember(host) { NucleusApplicationScope(host) }
    CompositionLocalProvider(LocalNucleusApplicationScope provides scope) {
        scope.content()
    }
}

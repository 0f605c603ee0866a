package eu.calrenex.kmp.arty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.ObserveInterfaceLanguageUseCase
import org.koin.compose.koinInject

/**
 * Observes the interface language chosen in settings ([ObserveInterfaceLanguageUseCase]), applies it
 * to the platform (see [eu.calrenex.kmp.arty.applyPlatformLanguage]) and keys [content] on it, so a
 * language change rebuilds the whole subtree.
 */
@Composable
fun InterfaceLanguageGate(
    observeInterfaceLanguage: ObserveInterfaceLanguageUseCase = koinInject(),
    content: @Composable () -> Unit,
) {
    // Remembered per use case instance so recomposition does not restart the flow; DEFAULT shows
    // until the first emission.
    val language by remember(observeInterfaceLanguage) { observeInterfaceLanguage() }
        .collectAsState(InterfaceLanguage.DEFAULT)
    // Runs the platform side effect once per distinct language, not on every recomposition.
    remember(language) { applyPlatformLanguage(language) }
    // A new key discards the subtree's remembered state, so strings reload in the new language.
    androidx.compose.runtime.key(language) { content() }
}

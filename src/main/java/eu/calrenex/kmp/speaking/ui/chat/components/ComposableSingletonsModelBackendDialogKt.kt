/*
 * Holds two composable lambdas that each render ModelBackendDialog with a no-op callback,
 * differing only in the backend they pass.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.llm.providers.LlmBackend
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.getDefaultModel

internal object `ComposableSingletons$ModelBackendDialogKt` {
    val `lambda$2110303188`: @Composable() () -> Unit = @Composable {
        // Gemini backend built from that provider's default model, with true as the third
        // argument.
        ModelBackendDialog(
            LlmBackend(
                LlmProvider.GEMINI,
                getDefaultModel(LlmProvider.GEMINI),
                true
            ),
            { }
        )
    }

    /**
     * Local backend built from that provider's default model, with false as the third argument.
     */
    val `lambda$1843170123`: @Composable() () -> Unit = @Composable {
        ModelBackendDialog(
            LlmBackend(
                LlmProvider.LOCAL,
                getDefaultModel(LlmProvider.LOCAL),
                false
            ),
            { }
        )
    }
}

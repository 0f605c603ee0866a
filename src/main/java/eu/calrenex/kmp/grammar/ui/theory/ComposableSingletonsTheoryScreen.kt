/*
 * Renders TheoryScreenContent for preview using the first preview topic, empty attempts and
 * callbacks that do nothing.
 */
package eu.calrenex.kmp.grammar.ui.theory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import eu.calrenex.kmp.grammar.ui.PREVIEW_TOPICS

internal object ComposableSingletonsTheoryScreen {
    val lambda: @Composable () -> Unit = {
        val state = TheoryUiState(topic = PREVIEW_TOPICS.first())
        val onBack2 = remember { {} }
        val onAnswerChange2 = remember { { _: String -> } }
        val onTextChange2 = remember { { _: String -> } }
        TheoryScreenContent(state, onBack2, onAnswerChange2, onTextChange2)
    }
}

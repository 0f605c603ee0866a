/*
 * Keeps two composable lambdas that render ScoreCardView, one with PREVIEW_REPORT's fluency score
 * and one with its grammar score, each returned by its own getter.
 */
package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.PREVIEW_REPORT

object ComposableSingletonsScoreCardViewKt {
    private val scoreCardFluencyPreview: @Composable () -> Unit = {
        ScoreCardView(score = PREVIEW_REPORT.fluency)
    }

    fun getScoreCardFluencyPreview(): @Composable () -> Unit = scoreCardFluencyPreview

    private val scoreCardGrammarPreview: @Composable () -> Unit = {
        ScoreCardView(score = PREVIEW_REPORT.grammar)
    }

    fun getScoreCardGrammarPreview(): @Composable () -> Unit = scoreCardGrammarPreview
}

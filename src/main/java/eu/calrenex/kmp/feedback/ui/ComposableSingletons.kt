/*
 * Keeps two composable lambdas as properties of one internal object, so each lambda is built once
 * and shared by every caller. Neither lambda reads outside state: one shows a localized string,
 * and the other renders the inbox with fixed sample values.
 */
package eu.calrenex.kmp.feedback.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.feedback.FeedbackQuota
import eu.calrenex.kmp.feedback.ui.generated.resources.Res
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_subject_placeholder
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource

@Suppress("CyclomaticComplexMethod", "FunctionName", "UnusedReceiverParameter")
internal object ComposableSingletons {
    /**
     * Resolves the placeholder through generated string resources during composition, so the text
     * follows the current locale.
     */
    val lambda_1513458633: @Composable (() -> Unit) =
        {
            val s = stringResource(Res.string.feedback_subject_placeholder)
            val body = ArtyTheme.typography.body
            Text(
                text = s,
                style = body,
                color = ArtyColors.mutedText1,
            )
        }

    /**
     * Builds a new state on every composition. The quota shows two uses on one fixed day, and the
     * draft has a subject but no message, so its isComplete is false. Both positional callbacks do
     * nothing.
     */
    val lambda_1683735449: @Composable (() -> Unit) =
        {
            FeedbackInboxContent(
                state =
                    FeedbackInboxUiState(
                        quota =
                            FeedbackQuota(
                                day = LocalDate.parse("2026-08-11"),
                                used = 2,
                            ),
                        draft = FeedbackDraft(subject = "The video won't play"),
                    ),
                {},
                {},
                actions = FeedbackInboxActions(),
            )
        }
}

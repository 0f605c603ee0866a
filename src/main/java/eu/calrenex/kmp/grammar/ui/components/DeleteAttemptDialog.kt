/*
 * Asks the user to confirm deleting a single practice attempt, with the attempt's score and topic
 * shown in the message. No state is kept here. The caller's onConfirm and onDismiss callbacks pass
 * unchanged to the design-system confirm dialog, so closing or deleting is up to the caller.
 */
package eu.calrenex.kmp.grammar.ui.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.organisms.ArtyConfirmDialog
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_delete_confirm
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_delete_dismiss
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_delete_message
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_delete_title
import org.jetbrains.compose.resources.stringResource

/**
 * Confirmation dialog shown before deleting a practice attempt.
 */
@Composable
fun DeleteAttemptDialog(
    attempt: ExerciseAttempt,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The message resource gets three format arguments in a fixed order: correct count, total
    // count, then topic title. For example, 7, 10 and a topic title fill its placeholders in that
    // order.
    ArtyConfirmDialog(
        title = stringResource(Res.string.grammar_delete_title),
        message =
            stringResource(
                Res.string.grammar_delete_message,
                attempt.correct,
                attempt.total,
                attempt.topicTitle,
            ),
        confirmLabel = stringResource(Res.string.grammar_delete_confirm),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        dismissLabel = stringResource(Res.string.grammar_delete_dismiss),
    )
}

/*
 * Holds fixed composable lambdas that draw SubmissionRow, WritingHeader and DeleteSubmissionDialog
 * with sample data and empty callbacks, so taps do nothing. Each object groups the lambdas for one
 * component, and each lambda is kept in a val, so the same instance is reused on every access.
 */
package eu.calrenex.kmp.writing.ui.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.writing.ui.PREVIEW_SUBMISSION
import eu.calrenex.kmp.writing.ui.PREVIEW_SUBMISSIONS

/** Static preview content lambdas for SubmissionRow. */
internal object SubmissionRowSingletons {
    /**
     * first() throws NoSuchElementException if PREVIEW_SUBMISSIONS is empty.
     */
    internal val firstSubmissionRow: @Composable () -> Unit = @Composable {
        SubmissionRow(
            submission = PREVIEW_SUBMISSIONS.first(),
            onOpen = {},
            onDelete = {},
        )
    }

    /**
     * If PREVIEW_SUBMISSIONS has only one entry, this row shows the same submission as
     * firstSubmissionRow.
     */
    internal val lastSubmissionRow: @Composable () -> Unit = @Composable {
        SubmissionRow(
            submission = PREVIEW_SUBMISSIONS.last(),
            onOpen = {},
            onDelete = {},
        )
    }
}

/** Static composable lambdas for WritingHeader and its previews. */
internal object WritingHeaderSingletons {
    internal val topicHeader: @Composable () -> Unit = @Composable {
        WritingHeader(
            title = "Ein Brief an einen Freund",
            onNavigateBack = {},
        )
    }

    /**
     * Unlike topicHeader, this passes an eyebrow.
     */
    internal val listHeader: @Composable () -> Unit = @Composable {
        WritingHeader(
            title = "What you've written",
            onNavigateBack = {},
            eyebrow = "Writing",
        )
    }

    internal val dictionaryAction: @Composable () -> Unit = @Composable {
        ArtyIconButton(
            icon = ArtyIcons.dictionary,
            contentDescription = "Dictionary",
            onClick = {},
        )
    }

    /**
     * dictionaryAction is declared above this val, so it is already set when this lambda is built;
     * object vals initialize in textual order.
     */
    internal val topicHeaderWithAction: @Composable () -> Unit = @Composable {
        WritingHeader(
            title = "Ein Brief an einen Freund",
            onNavigateBack = {},
            eyebrow = "B1 · about 150 words",
            actions = WritingHeaderSingletons.dictionaryAction,
        )
    }

    /**
     * Draws nothing, so it can fill a composable slot that should stay blank.
     */
    internal val emptyContent: @Composable () -> Unit = @Composable {
    }
}

/** Static preview content lambdas for DeleteSubmissionDialog. */
internal object DeleteSubmissionDialogSingletons {
    /**
     * Only the topic title is taken from PREVIEW_SUBMISSION.
     */
    internal val deleteDialog: @Composable () -> Unit = @Composable {
        DeleteSubmissionDialog(
            topicTitle = PREVIEW_SUBMISSION.topicTitle,
            onConfirm = {},
            onDismiss = {},
        )
    }
}

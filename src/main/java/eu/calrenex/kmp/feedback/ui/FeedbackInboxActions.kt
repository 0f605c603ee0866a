package eu.calrenex.kmp.feedback.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.firestore.feedback.FeedbackKind

/**
 * Bundle wrapping the inbox screen's output.
 */
@Immutable
public data class FeedbackInboxActions(
    val onKindChange: (FeedbackKind) -> Unit = {},
    val onSubjectChange: (String) -> Unit = {},
    val onMessageChange: (String) -> Unit = {},
    val onSubmit: () -> Unit = {},
    val onDismissNotice: () -> Unit = {},
)

/*
 * Provides an AttemptHistoryActions whose own callbacks are all empty lambdas, with deletion taken
 * from NoAttemptDeleteActions.
 */
package eu.calrenex.kmp.grammar.ui.history

import eu.calrenex.kmp.grammar.ui.components.NoAttemptDeleteActions

internal val NoAttemptHistoryActions: AttemptHistoryActions = AttemptHistoryActions(
    onSelectDay = {},
    onPreviousMonth = {},
    onNextMonth = {},
    delete = NoAttemptDeleteActions,
    onClear = {},
    onClearConfirmed = {},
    onClearDismissed = {},
)

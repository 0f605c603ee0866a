package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.organisms.ArtyConfirmDialog
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_remove_confirm
import eu.calrenex.kmp.listening.ui.generated.resources.listening_remove_title
import eu.calrenex.kmp.listening.ui.watch.WatchActionHandlers
import eu.calrenex.kmp.listening.ui.watch.WatchVideoUiState
import org.jetbrains.compose.resources.stringResource

/**
 * Shows the removal confirmation dialog while the state asks for it and composes nothing
 * otherwise, so the screen can always call it.
 */
@Composable
internal fun WatchDialogs(
    route: WatchVideoRoute,
    state: WatchVideoUiState,
    actions: WatchActionHandlers,
) {
    // Neither button hides the dialog from here; it leaves the screen only when a recomposition
    // finds this flag false.
    if (state.isConfirmingRemoval) {
        // Title and confirm label come from string resources, but the message is built inline from
        // the route title. Both callbacks pass straight through from the handlers.
        ArtyConfirmDialog(
            title = stringResource(Res.string.listening_remove_title),
            message = "\"${route.title}\" will be taken out of your library. It stays on YouTube \u2014 you would just have to search for it again.",
            confirmLabel = stringResource(Res.string.listening_remove_confirm),
            onConfirm = actions.onConfirmRemoval,
            onDismiss = actions.onDismissRemoval,
        )
    }
}

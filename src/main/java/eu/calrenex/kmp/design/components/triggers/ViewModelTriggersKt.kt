/*
 * Collects triggers while the composable stays in composition and hands each one to the newest
 * onTrigger; the extension form forwards to the plain function.
 */
@file:JvmName("ViewModelTriggersKt")

package eu.calrenex.kmp.design.components.triggers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun <T> OnTrigger(
    triggers: ViewModelTriggers<T>,
    onTrigger: (T) -> Unit,
) {
    // Lets recomposition swap the lambda without restarting collection.
    val handle by rememberUpdatedState(onTrigger)
    LaunchedEffect(triggers) {
        triggers.received.collect { trigger -> handle(trigger) }
    }
}

/** [OnTrigger] called on the view model's triggers: `viewModel.triggers.OnTrigger { ... }`. */
@Composable
@JvmName("OnTriggerOf")
fun <T> ViewModelTriggers<T>.OnTrigger(onTrigger: (T) -> Unit) {
    OnTrigger(this, onTrigger)
}

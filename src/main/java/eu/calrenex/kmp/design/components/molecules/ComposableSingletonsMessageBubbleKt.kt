/*
 * Sample MessageBubble with one German question and false as its second argument.
 */
@file:Suppress("unused", "DEPRECATION_ERROR", "UNCHECKED_CAST")

package eu.calrenex.kmp.design.components.molecules

import androidx.compose.runtime.Composable

internal val messageBubbleSample: @Composable () -> Unit = {
        MessageBubble("Wie war dein Tag?", false)
}

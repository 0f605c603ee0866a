package eu.calrenex.kmp.grammar.ui.exercises.components

import androidx.compose.runtime.Composable

// Shared composable lambda that shows the generating notice with default arguments.
internal object ComposableSingletonsGeneratingNotice {
    /**
     * Held in an object so the same lambda instance is reused across recompositions.
     */
    val generatingNotice: @Composable () -> Unit = {
        GeneratingNotice()
    }
}

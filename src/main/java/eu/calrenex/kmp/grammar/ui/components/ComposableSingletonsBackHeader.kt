/*
 * Holds one shared composable lambda that emits nothing when invoked.
 */
package eu.calrenex.kmp.grammar.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsBackHeader {
  val emptyContent: @Composable
  () -> Unit = {}
}

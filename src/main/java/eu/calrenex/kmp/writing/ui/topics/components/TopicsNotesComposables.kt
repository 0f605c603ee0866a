/*
 * Supplies composable lambdas that preview NothingTodayNote, which takes no arguments, and
 * EmptyLevelNote for LanguageLevel C2.
 */
package eu.calrenex.kmp.writing.ui.topics.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

val nothingTodayNotePreview: @Composable () -> Unit = { NothingTodayNote() }

val emptyLevelNotePreview: @Composable () -> Unit = { EmptyLevelNote(LanguageLevel.C2) }

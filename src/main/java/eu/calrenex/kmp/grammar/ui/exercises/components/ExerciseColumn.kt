package eu.calrenex.kmp.grammar.ui.exercises.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Maximum width of the narrow content column used by the exercise screens.
private val EXERCISE_COLUMN_MAX_WIDTH = 620.dp

// Caps the width of an exercise screen column, filling the width up to that cap.
fun Modifier.exerciseColumn(): Modifier =
    this.widthIn(max = EXERCISE_COLUMN_MAX_WIDTH).fillMaxWidth()

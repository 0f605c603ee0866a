package eu.calrenex.kmp.writing.ui.topics

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.writing.ui.topics.components.NothingTodayNote

/** Stands in for today's list on the topics page while nothing has been written today. */
@Composable
internal fun NothingWrittenCard(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, then full width, so the card always spans the width
    // whatever the caller passes.
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        NothingTodayNote()
    }
}

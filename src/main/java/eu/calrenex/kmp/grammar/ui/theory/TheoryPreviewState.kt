package eu.calrenex.kmp.grammar.ui.theory

import eu.calrenex.kmp.grammar.ui.PREVIEW_TOPICS

/** The lesson screen's preview state: the first preview topic, no attempts yet. */
internal fun previewState(): TheoryUiState = TheoryUiState(topic = PREVIEW_TOPICS.first())

package eu.calrenex.kmp.speaking.ui.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.readableMessage

/** Readable message for this failure. */
@Composable
fun TutorFailure.text(): String = readableMessage()
